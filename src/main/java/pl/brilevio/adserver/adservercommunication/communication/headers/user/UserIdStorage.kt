/*
 * Read-write holder for the user id; null means none stored.
 */
package pl.brilevio.adserver.adservercommunication.communication.headers.user

interface UserIdStorage {
    var userId: String?
}
