/*
 * Records a tap on an ad insert: the base class fills in the brand, leaflet and ad parameters, and
 * this class adds the ad type as text.
 */
package pl.brilevio.kuponi.data.ad;

public class AdInsertClick extends AdInsertEvent {

    public AdInsertClick(String brandName, long brandId,
                         String leafletName, long leafletId,
                         String adId, long adType) {
        super("adinsert_click", brandName, brandId, leafletName, leafletId, adId);
        // ad_type goes into the parameters only, because the inherited getLabel never reads it.
        paramsBuilder.appendString("ad_type", String.valueOf(adType));
    }

}
