/*
 * Records that a leaflet was opened. It reuses the base parameters and builds a label of
 * leaflet_id, brand_id and category_id, where category_id is present only when given.
 */
package pl.brilevio.kuponi.data.leaflet;

import pl.brilevio.kuponi.data.analytics.EventDetailsBuilder;

public final class LeafletEnter extends LeafletEvent {

    public LeafletEnter(Long categoryId, long brandId, long leafletId) {
        super("leaflet_enter", categoryId, brandId, leafletId);
    }

    @Override
    public String getLabel() {
        EventDetailsBuilder builder  = EventDetailsBuilder.create()
                .appendLong("leaflet_id", getLeafletId())
                .appendLong("brand_id", getBrandId());
        // ensureParams returns the nullable category id here; a null value leaves the key out.
        if (ensureParams() != null) {
            builder.appendLong("category_id", ensureParams());
        }
        return builder.build();
    }
}
