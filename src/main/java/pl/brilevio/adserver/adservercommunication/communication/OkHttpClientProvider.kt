/*
 * Builds two lazily created HTTP clients, each made on first access and reused after that. One is
 * plain. The other adds device headers, a user id header and, when enabled, full body logging. The
 * user id interceptor registers users through its own client, built from the builder as it stands
 * after the device headers interceptor was added. That inner client sends device headers but not
 * the user id header or logging.
 */
package pl.brilevio.adserver.adservercommunication.communication

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import pl.brilevio.adserver.adservercommunication.communication.headers.DeviceHeadersInterceptor
import pl.brilevio.adserver.adservercommunication.communication.headers.UserIdInterceptor
import pl.brilevio.adserver.adservercommunication.communication.headers.provider.HeaderInfoProvider
import pl.brilevio.adserver.adservercommunication.communication.headers.user.UserIdManager
import pl.brilevio.adserver.adservercommunication.communication.headers.user.UserIdStorage
import pl.brilevio.adserver.adservercommunication.communication.headers.user.UserRegistrationService

class OkHttpClientProvider(
        private val deviceAndUserInfoProvider: HeaderInfoProvider,
        private val adServerBaseUrl: String,
        private val userIdProvider: UserIdStorage,
        private val loggingEnabled: Boolean) {

    val okHttpClientWithHeaders: OkHttpClient by lazy { createClientBuilder().build() }

    val okHttpClient: OkHttpClient by lazy { OkHttpClient.Builder().build() }

    private fun createClientBuilder() = OkHttpClient.Builder().apply {
        addInterceptor(DeviceHeadersInterceptor(deviceAndUserInfoProvider))
        // The order matters because the registration client is built from this builder before the
        // user id and logging interceptors are added.
        addInterceptor(createHeadersInterceptor(this))
        if(loggingEnabled) addInterceptor(createLoggingInterceptor())
    }

    private fun createLoggingInterceptor(): Interceptor {
        return HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
    }

    private fun createHeadersInterceptor(clientBuilder: OkHttpClient.Builder): UserIdInterceptor {
        val client = clientBuilder.build()
        val userRegistrationService = UserRegistrationService(client, adServerBaseUrl)
        val userIdManager = UserIdManager(userIdProvider, userRegistrationService)
        return UserIdInterceptor(userIdManager)
    }

}
