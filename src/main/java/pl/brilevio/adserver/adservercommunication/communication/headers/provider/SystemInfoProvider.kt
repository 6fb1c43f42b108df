/*
 * Device details; only the SIM operator may be absent.
 */
package pl.brilevio.adserver.adservercommunication.communication.headers.provider

interface SystemInfoProvider {
    val simOperator: String?
    val systemVersion: String
    val deviceManufacturer: String
}
