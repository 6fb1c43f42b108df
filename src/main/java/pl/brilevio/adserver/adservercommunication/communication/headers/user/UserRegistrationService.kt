/*
 * Fetches a new user id with a blocking GET to the init path under the base URL, parsing the JSON
 * body with Gson.
 */
package pl.brilevio.adserver.adservercommunication.communication.headers.user

import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import pl.brilevio.adserver.adservercommunication.communication.model.UserId

class UserRegistrationService(private val httpClient: OkHttpClient, private val baseUrl: String) {

    companion object {
        private const val InitUrlSpec = "init"
    }

    @Throws(UserRegistrationFailedException::class, IOException::class)
    fun fetchUserId(): String {
        val request = buildRequest()
        // Runs synchronously on the calling thread; network errors propagate as IOException.
        val response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request))

        // Any non-2xx status or missing body fails registration; the body is closed first to
        // release the connection.
        if (!response.isSuccessful || response.body() == null) {
            response.body()?.close()
            throw UserRegistrationFailedException()
        }

        response.body()?.use {
            return Gson().fromJson(it.string(), UserId::class.java).userId
        }

        throw UserRegistrationFailedException()
    }

    private fun buildRequest() = Request.Builder()
        .url(buildInitUrl())
        .method("GET", null)
        .build()

    /**
     * appendEncodedPath adds init as a path segment after the base URL's own path.
     */
    private fun buildInitUrl() = Uri.parse(baseUrl)
        .buildUpon()
        .appendEncodedPath(InitUrlSpec)
        .build()
        .toString()

}
