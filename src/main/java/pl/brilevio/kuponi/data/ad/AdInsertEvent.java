/*
 * Base for the ad insert events, which all share the category adinsert while each subclass passes
 * its own event name. The constructor stores the brand, leaflet and ad details and appends them to
 * the inherited paramsBuilder. The shown subclasses append their extra keys after super returns.
 * getLabel rebuilds only these five keys from the stored fields, so those extras never reach the
 * label.
 */
package pl.brilevio.kuponi.data.ad;

import pl.brilevio.kuponi.data.analytics.EventDetailsBuilder;
import pl.brilevio.kuponi.data.analytics.event.AbstractEvent;

public abstract class AdInsertEvent extends AbstractEvent {

    private String brandId;
    private String brandName;
    private String leafletId;
    private String leafletName;
    private final String adId;

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    AdInsertEvent(String name, String brandName, long brandId,
                  String leafletName, long leafletId,
                  String adId) {
        super("adinsert", name);

        // The ids are stored as text so that the parameters and the label can both use
        // appendString; for example, brandId 42 becomes "42".
        this.brandId = String.valueOf(brandId);
        this.brandName = brandName;
        this.leafletId = String.valueOf(leafletId);
        this.leafletName = leafletName;
        this.adId = adId;

        paramsBuilder.appendString("brand_id", this.brandId)
                .appendString("brand_name", this.brandName)
                .appendString("leaflet_id", this.leafletId)
                .appendString("leaflet_name", this.leafletName)
                .appendString("ad_id", this.adId);
    }

    /**
     * Builds a new detail string on each call with the same keys, in the same order, as the
     * constructor's parameters.
     */
    @Override
    public String getLabel() {
        return EventDetailsBuilder.create()
                .appendString("brand_id", this.brandId)
                .appendString("brand_name", this.brandName)
                .appendString("leaflet_id", this.leafletId)
                .appendString("leaflet_name", this.leafletName)
                .appendString("ad_id", this.adId)
                .build();
    }
}
