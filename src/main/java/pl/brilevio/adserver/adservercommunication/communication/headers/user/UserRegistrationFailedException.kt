package pl.brilevio.adserver.adservercommunication.communication.headers.user

import java.io.IOException

/**
 * The ad server did not hand out a user id; as an IOException it fails the call that needed it.
 */
class UserRegistrationFailedException : IOException("Ad server user registration failed")
