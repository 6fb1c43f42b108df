/*
 * Persists a single user id through the preference store under one fixed key and exposes it as a
 * readable and writable property.
 */
package pl.brilevio.adserver.adservercommunication.storage

import pl.brilevio.adserver.adservercommunication.storage.preferences.PreferenceStore
import pl.brilevio.adserver.adservercommunication.communication.headers.user.UserIdStorage

internal class SavedUserIdProvider(private val modifier: PreferenceStore) : UserIdStorage {

    companion object {
        private const val SAVED_USER_ID_KEY = "savedUserId"
    }

    /**
     * Reads give null when nothing has been stored.
     */
    override var userId: String?
        get() = modifier.readValue(SAVED_USER_ID_KEY, null)
        set(value) = modifier.writeValue(SAVED_USER_ID_KEY, value)
}
