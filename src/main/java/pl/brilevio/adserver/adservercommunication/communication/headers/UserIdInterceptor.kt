/*
 * Adds a user id header to each request, first registering the user when storage has no non-blank
 * id.
 */
package pl.brilevio.adserver.adservercommunication.communication.headers

import okhttp3.Interceptor
import okhttp3.Response
import pl.brilevio.adserver.adservercommunication.communication.headers.user.UserIdManager

class UserIdInterceptor(private val manager: UserIdManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Locking serialises the check and the registration, so requests waiting here see an id
        // stored by the first one.
        synchronized(this) {
            if (!manager.hasUserId()) {
                manager.registerUser()
            }
        }
        val builder = chain.request()
            .newBuilder()
            .addHeader("Blixel-UserId", manager.userId ?: "")

        return chain.proceed(builder.build())
    }
}
