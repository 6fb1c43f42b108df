/*
 * Records that notifications were switched on for a brand, under the brand category. The
 * constructor appends brand_id to the parameters, and getLabel builds the same single key again
 * from the stored field.
 */
package pl.brilevio.kuponi.data.brand;

import pl.brilevio.kuponi.data.analytics.EventDetailsBuilder;
import pl.brilevio.kuponi.data.analytics.event.AbstractEvent;

public final class BrandNotifyOn extends AbstractEvent {

    private long brandId;

    public BrandNotifyOn(long brandId) {
        super("brand", "brand_notify_on");

        this.brandId = brandId;

        paramsBuilder.appendLong("brand_id", brandId);
    }

    @Override
    public String getLabel() {
        // The result matches BrandNotifyOff's label apart from the event name, which is not part
        // of it.
        return EventDetailsBuilder.create()
                .appendLong("brand_id", brandId)
                .build();
    }
}
