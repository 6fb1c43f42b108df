/*
 * Source of an optional location; null means no coordinate headers.
 */
package pl.brilevio.adserver.adservercommunication.communication.headers.provider

interface LocationProvider {
    val location: Coordinates?
}
