/*
 * Turns a decoded ad insert into a concrete ad object picked by its numeric type, so callers can
 * drop the null and keep real ads.
 */
package pl.brilevio.adserver.adservercommunication.communication

import pl.brilevio.adserver.adservercommunication.communication.model.AdInsert
import pl.brilevio.adserver.adservercommunication.communication.model.ad.BaseAd
import pl.brilevio.adserver.adservercommunication.communication.model.ad.ImpressionAd
import pl.brilevio.adserver.adservercommunication.communication.model.ad.MediaImpressionAd

class AdInsertHandlerFactory {

    // Unknown insert types yield no ad.
    fun createHandler(adInsert: AdInsert) : BaseAd? {
        // Type 0 gives an ImpressionAd and type 1 a MediaImpressionAd; for example, type 2 falls
        // to the else branch.
        val ad: BaseAd? = when(adInsert.type) {
            0 -> ImpressionAd(adInsert)
            1 -> MediaImpressionAd(adInsert)
            else -> null
        }
        return ad
    }

}
