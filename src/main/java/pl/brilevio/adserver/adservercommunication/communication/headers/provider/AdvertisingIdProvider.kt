/*
 * Source of an optional advertising id for request headers.
 */
package pl.brilevio.adserver.adservercommunication.communication.headers.provider

interface AdvertisingIdProvider {
    val advertisingId: String?
}
