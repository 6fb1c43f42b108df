/*
 * Records that a whole leaflet was read. It adds no keys of its own, and its label is built like
 * LeafletEnter's, from the leaflet and brand ids and an optional category.
 */
package pl.brilevio.kuponi.data.leaflet;

import pl.brilevio.kuponi.data.analytics.EventDetailsBuilder;

public final class LeafletReadAll extends LeafletEvent {

    public LeafletReadAll(Long categoryId, long brandId, long leafletId) {
        super("leaflet_read_all", categoryId, brandId, leafletId);
    }

    @Override
    public String getLabel() {
        EventDetailsBuilder builder  = EventDetailsBuilder.create()
                .appendLong("leaflet_id", getLeafletId())
                .appendLong("brand_id", getBrandId());
        // The category is checked through ensureParams because the base class keeps the field
        // private.
        if (ensureParams() != null) {
            builder.appendLong("category_id", ensureParams());
        }
        return builder.build();
    }
}
