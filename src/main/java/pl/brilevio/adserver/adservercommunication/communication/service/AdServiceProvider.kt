/*
 * Builds the AdService from a Retrofit instance for the base URL on first access and reuses it
 * afterwards.
 */
package pl.brilevio.adserver.adservercommunication.communication.service

import pl.brilevio.adserver.adservercommunication.communication.RetrofitFactory

class AdServiceProvider(
    private val retrofitAdapterCreator: RetrofitFactory,
    private val baseUrl: String
) {
    val adService: AdService by lazy {
        retrofitAdapterCreator.createRetrofit(baseUrl).create(AdService::class.java)
    }
}
