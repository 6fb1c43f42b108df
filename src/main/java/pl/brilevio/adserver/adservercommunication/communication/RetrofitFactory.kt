/*
 * Creates Retrofit instances for a given base URL. They return RxJava 2 types, parse JSON with
 * Gson and send requests through the client that carries the device and user id headers.
 */
package pl.brilevio.adserver.adservercommunication.communication

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitFactory(private val clientProvider: OkHttpClientProvider) {

    fun createRetrofit(baseUrl: String): Retrofit =
        Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(clientProvider.okHttpClientWithHeaders)
                .build()

}
