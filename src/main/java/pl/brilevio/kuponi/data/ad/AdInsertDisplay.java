/*
 * Records that an ad insert was shown: the base class fills in the brand, leaflet and ad
 * parameters, and this class adds the ad type as text.
 */
package pl.brilevio.kuponi.data.ad;

public class AdInsertDisplay extends AdInsertEvent {

    public AdInsertDisplay(String brandName, long brandId,
                           String leafletName, long leafletId,
                           String adId, long adType) {
        super("adinsert_display", brandName, brandId, leafletName, leafletId, adId);
        // ad_type is added after super returns, so it follows ad_id in the parameters, and it
        // stays out of the label.
        paramsBuilder.appendString("ad_type", String.valueOf(adType));
    }

}
