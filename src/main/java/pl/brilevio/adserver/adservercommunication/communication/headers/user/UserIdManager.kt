/*
 * Reads the user id from storage and, on registration, stores the id fetched from the registration
 * service.
 */
package pl.brilevio.adserver.adservercommunication.communication.headers.user

class UserIdManager(
    private val userIdProvider: UserIdStorage,
    private val registrationService: UserRegistrationService
) {

    val userId: String?
        get() = userIdProvider.userId

    fun hasUserId(): Boolean {
        // Blank ids count as missing, so registration runs again.
        return !userId.isNullOrBlank()
    }

    fun registerUser() {
        saveUserId(registrationService.fetchUserId())
    }

    private fun saveUserId(userId: String) {
        userIdProvider.userId = userId
    }

}
