/*
 * Retrofit declaration of the ad server endpoints, each returning an RxJava Single: ad inserts for
 * a leaflet, user creation, and ad display lookup.
 */
package pl.brilevio.adserver.adservercommunication.communication.service

import pl.brilevio.adserver.adservercommunication.communication.model.AdDisplay
import pl.brilevio.adserver.adservercommunication.communication.model.AdInsert
import pl.brilevio.adserver.adservercommunication.communication.model.UserId
import retrofit2.http.GET
import retrofit2.http.Query

interface AdService {

    @GET("ad/insert")
    fun getAdInserts(@Query("leafletId") leafletId: Long): io.reactivex.Single<List<AdInsert>>

    @GET("init")
    fun createUser(): io.reactivex.Single<UserId>

    /**
     * A null resourceId leaves that query parameter out of the URL.
     */
    @GET("ad/display")
    fun getAdDisplay(@Query("screen") screen: Long, @Query("adType") adType: Int,
        @Query("resourceId") resourceId: Long?): io.reactivex.Single<AdDisplay>

}
