/*
 * Latitude and longitude kept as strings, sent as header values.
 */
package pl.brilevio.adserver.adservercommunication.communication.headers.provider

data class Coordinates(
    val latitude: String,
    val longitude: String
)
