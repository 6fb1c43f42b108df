/*
 * Wires up the ad backend client stack once and publishes it as a process-wide singleton. Builder
 * collects the context, the header provider and two flags. Build constructs an AdServer and stores
 * it; getInstance returns it afterwards and throws before then. Construction picks the base URL
 * and opens the saved user id store, then passes both to one OkHttp client provider that backs the
 * Retrofit service behind the repository and the external URL tracker.
 */
package pl.brilevio.adserver.adservercommunication

import android.content.Context

import pl.brilevio.adserver.adservercommunication.storage.SavedUserIdProvider
import pl.brilevio.adserver.adservercommunication.storage.preferences.PreferenceStore
import pl.brilevio.adserver.adservercommunication.storage.preferences.SharedPreferenceProvider
import pl.brilevio.adserver.adservercommunication.schedulers.AndroidSchedulerProvider
import pl.brilevio.adserver.adservercommunication.communication.AdRepository
import pl.brilevio.adserver.adservercommunication.communication.OkHttpClientProvider
import pl.brilevio.adserver.adservercommunication.communication.RetrofitFactory
import pl.brilevio.adserver.adservercommunication.communication.tracking.ExternalUrlCaller
import pl.brilevio.adserver.adservercommunication.communication.tracking.ExternalUrlTracker
import pl.brilevio.adserver.adservercommunication.communication.headers.provider.HeaderInfoProvider
import pl.brilevio.adserver.adservercommunication.communication.service.AdServiceProvider

public class AdServer private constructor(
        context: Context,
        deviceAndUserInfoProvider: HeaderInfoProvider,
        logEnabled: Boolean,
        isTestMode: Boolean
) {

    /**
     * Test mode talks to the backend over plain HTTP. The system property adserver.baseUrl, when
     * set, replaces both hosts.
     */
    private val baseUrl: String = System.getProperty("adserver.baseUrl")
            ?: if (isTestMode) "http://test.backend.example/1.0/" else "https://backend.example/1.0/"
    /**
     * This is built before init runs, because property initializers execute in declaration order
     * and the client provider below reads it.
     */
    private val userDataStore: SavedUserIdProvider = createUserDataStore(context)
    private val apiClient: AdRepository
    private val adManager: ExternalUrlTracker

    init {
        // The same provider is handed to Retrofit and, through its okHttpClient, to the tracking
        // caller.
        val okHttpClientProvider = OkHttpClientProvider(deviceAndUserInfoProvider, this.baseUrl, this.userDataStore, logEnabled)
        val adRetrofit: RetrofitFactory = RetrofitFactory(okHttpClientProvider)
        val adServiceProvider: AdServiceProvider = AdServiceProvider(adRetrofit, this.baseUrl)
        apiClient = AdRepository(adServiceProvider.adService)
        adManager = ExternalUrlTracker(ExternalUrlCaller(okHttpClientProvider.okHttpClient), AndroidSchedulerProvider())
    }

    public class Builder
    constructor(
            private val context: Context,
            private val deviceAndUserInfoProvider: HeaderInfoProvider
    ) {

        private var logEnabled: Boolean = false
        private var isTestMode: Boolean = false

        public fun setLogEnabled(value: Boolean): Builder {
            logEnabled = value
            return this
        }

        public fun setTestMode(isTestMode: Boolean): Builder {
            this.isTestMode = isTestMode
            return this
        }

        // Returns nothing, so callers fetch the result with getInstance. Calling build again
        // replaces the stored instance.
        public fun build() {
            storeInstance(AdServer(context, deviceAndUserInfoProvider, logEnabled, isTestMode))
        }
    }

    public fun getAdManager(): ExternalUrlTracker {
        return adManager
    }

    public fun getApiClient(): AdRepository {
        return apiClient
    }

    private fun createUserDataStore(context: Context): SavedUserIdProvider {
        // User data lives in its own named preferences file.
        val sharedPreferenceProvider = SharedPreferenceProvider("adServerLocalUserDataPrefsFile")
        val adServerUserDataPreferenceModifier: PreferenceStore = PreferenceStore(context, sharedPreferenceProvider)
        return SavedUserIdProvider(adServerUserDataPreferenceModifier)
    }

    public companion object Instance {

        /**
         * Volatile, so an instance stored on one thread is seen by getInstance on other threads.
         */
        @Volatile
        private var INSTANCE: AdServer? = null

        @JvmStatic
        public fun getInstance(): AdServer {
            // Throws AdServerNotInitializedException until some Builder.build has run.
            return INSTANCE ?: throw AdServerNotInitializedException()
        }

        private fun storeInstance(instance: AdServer) {
            INSTANCE = instance
        }
    }
}
