/*
 * Records a visit to a brand under the brand category, with the category id, the brand id and
 * whether notifications are on. The constructor fills the inherited parameters, and getLabel
 * rebuilds the same three keys, in the same order, from the stored fields.
 */
package pl.brilevio.kuponi.data.brand;

import pl.brilevio.kuponi.data.analytics.EventDetailsBuilder;
import pl.brilevio.kuponi.data.analytics.event.AbstractEvent;

public final class BrandEnter extends AbstractEvent {

    private long categoryId;
    private long brandId;
    private boolean notifyOn;

    public BrandEnter(long categoryId, long brandId, boolean notifyOn) {
        super("brand", "brand_enter");

        this.categoryId = categoryId;
        this.brandId = brandId;
        this.notifyOn = notifyOn;

        // The same values are kept in fields because getLabel builds a separate string with its
        // own builder.
        paramsBuilder.appendLong("category_id", categoryId);
        paramsBuilder.appendLong("brand_id", brandId);
        paramsBuilder.appendBoolean("notify_on", notifyOn);
    }

    @Override
    public String getLabel() {
        return EventDetailsBuilder.create()
                .appendLong("category_id", categoryId)
                .appendLong("brand_id", brandId)
                .appendBoolean("notify_on", notifyOn)
                .build();
    }
}
