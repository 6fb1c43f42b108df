package pl.brilevio.kuponi.data.brand;

import pl.brilevio.kuponi.data.analytics.EventDetailsBuilder;
import pl.brilevio.kuponi.data.analytics.event.AbstractEvent;

/**
 * Records that notifications were switched off for a brand, under the brand category. The
 * constructor appends brand_id to the inherited parameters, and getLabel returns a detail string
 * holding only that key.
 */
public final class BrandNotifyOff extends AbstractEvent {

    private long brandId;

    public BrandNotifyOff(long brandId) {
        super("brand", "brand_notify_off");

        this.brandId = brandId;

        paramsBuilder.appendLong("brand_id", brandId);
    }

    @Override
    public String getLabel() {
        // A fresh builder is used on each call, so the label does not depend on the parameters
        // built in the constructor.
        return EventDetailsBuilder.create()
                .appendLong("brand_id", brandId)
                .build();
    }
}
