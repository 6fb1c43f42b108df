/*
 * Every value the device headers need, plus client id and app version.
 */
package pl.brilevio.adserver.adservercommunication.communication.headers.provider

interface HeaderInfoProvider : AdvertisingIdProvider, SystemInfoProvider, LocationProvider {
    val clientId: String
    val appVersion: String?
}
