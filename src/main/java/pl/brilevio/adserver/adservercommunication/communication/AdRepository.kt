/*
 * Wraps the ad service. Fetched inserts are turned into ads by the handler factory, stripped of
 * unknown types and sorted by position. Display requests go straight to the service, with the
 * banner size reduced to its value. The mapper runs inside the stream returned by the service, so
 * conversion happens as that stream emits.
 */
package pl.brilevio.adserver.adservercommunication.communication

import io.reactivex.functions.Function
import pl.brilevio.adserver.adservercommunication.communication.model.AdInsert
import pl.brilevio.adserver.adservercommunication.communication.model.banner.BannerSize
import pl.brilevio.adserver.adservercommunication.communication.model.ad.BaseAd
import pl.brilevio.adserver.adservercommunication.communication.service.AdService

class AdRepository(private val adService: AdService) {

    fun loadInserts(page: Long) =
            adService.getAdInserts(page).map(AdInsertMapper(AdInsertHandlerFactory()))

    fun loadDisplay(page: Long, adType: BannerSize, position: Long?) =
        adService.getAdDisplay(page, adType.value, position)

    private class AdInsertMapper(private val handlerFactory: AdInsertHandlerFactory) : Function<List<AdInsert>, List<BaseAd>> {

        override fun apply(t: List<AdInsert>): List<BaseAd> = mapToAds(t)

        fun mapToAds(inserts: List<AdInsert>) =
                inserts.mapNotNull { handlerFactory.createHandler(it) }
                        .sortedWith(AdInsertComparator())

        class AdInsertComparator : Comparator<BaseAd> {
            override fun compare(o1: BaseAd, o2: BaseAd): Int = compareValues(o1.position, o2.position)
        }
    }
}
