/*
 * Builds the pager list by copying the leaflet pages and inserting each ImpressionAd as a
 * BannerAdPage and each MediaImpressionAd as a ContentAdPage at its page position. Other ad types
 * are skipped, and positions outside the page range are reported and then clamped.
 */
package pl.brilevio.kuponi.ui.leaflet.ads;

import java.util.ArrayList;
import java.util.List;

import pl.brilevio.adserver.adservercommunication.communication.model.ad.BaseAd;
import pl.brilevio.adserver.adservercommunication.communication.model.ad.ImpressionAd;
import pl.brilevio.adserver.adservercommunication.communication.model.ad.MediaImpressionAd;
import pl.brilevio.kuponi.data.model.item.LeafletPage;
import pl.brilevio.kuponi.ui.leaflet.pager.model.PagerItem;
import pl.brilevio.kuponi.utils.errors.ErrorReporter;
import pl.brilevio.kuponi.utils.errors.InvalidAdInsertException;

public class AdPageMerger {

    private final ErrorReporter errorLogger;

    public AdPageMerger(ErrorReporter errorLogger) {
        this.errorLogger = errorLogger;
    }

    /**
     * Returns a new list and leaves pages untouched. Example with three pages and ads at positions
     * 1 then 2: the ads land at indices 1 and 2 + 1 = 3, giving P0, ad, P1, ad, P2.
     */
    public List<PagerItem> merge(List<LeafletPage> pages, List<BaseAd> ads) {
        ArrayList<PagerItem> result = new ArrayList<>(pages);

        int pageCount = pages.size();
        int insertedAds = 0;
        for (BaseAd ad : ads) {
            // positions refer to the original pages, so shift by the ads already inserted
            int index = clampIndex(pageCount, ad) + insertedAds;
            if (ad instanceof ImpressionAd) {
                result.add(index, new BannerAdPage((ImpressionAd) ad));
                insertedAds++;
            } else if (ad instanceof MediaImpressionAd) {
                result.add(index, new ContentAdPage((MediaImpressionAd) ad));
                insertedAds++;
            }
        }

        return result;
    }

    /**
     * With three pages, position 5 is reported and becomes 3, which appends; -1 is reported and
     * becomes 0.
     */
    private int clampIndex(int pageCount, BaseAd ad) {
        int index = ad.getPosition();
        if (index > pageCount || index < 0) {
            errorLogger.reportError(new InvalidAdInsertException(ad.getId(), index, pageCount));
        }
        return Math.min(Math.max(index, 0), pageCount);
    }
}
