/*
 * Base for the leaflet events under the category leaflet. The constructor stores the category,
 * brand and leaflet ids and appends them to the parameters, leaving out a null category. It does
 * not override getLabel, so each shown subclass builds its own label from the getters.
 */
package pl.brilevio.kuponi.data.leaflet;

import pl.brilevio.kuponi.data.analytics.event.AbstractEvent;

class LeafletEvent extends AbstractEvent {

    private Long categoryId;
    private long brandId;
    private long leafletId;

    /**
     * Returns the category id, which may be null, despite its name.
     */
    public Long ensureParams() {
        return categoryId;
    }

    public long getBrandId() {
        return brandId;
    }

    public long getLeafletId() {
        return leafletId;
    }

    LeafletEvent(String name, Long categoryId, long brandId, long leafletId) {
        super("leaflet", name);

        this.categoryId = categoryId;
        this.brandId = brandId;
        this.leafletId = leafletId;

        // The leaflet id comes first, followed by the brand id and then the optional category.
        paramsBuilder.appendLong("leaflet_id", leafletId);
        paramsBuilder.appendLong("brand_id", brandId);
        if (categoryId != null) {
            paramsBuilder.appendLong("category_id", categoryId);
        }
    }
}
