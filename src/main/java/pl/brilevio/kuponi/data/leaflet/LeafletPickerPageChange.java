/*
 * Records a page change in the leaflet picker. The page number is added to the parameters, and the
 * label rebuilds the base ids with the page number and an optional category.
 */
package pl.brilevio.kuponi.data.leaflet;

import pl.brilevio.kuponi.data.analytics.EventDetailsBuilder;

public final class LeafletPickerPageChange extends LeafletEvent {

    private int pageNumber;

    public LeafletPickerPageChange(Long categoryId, long brandId, long leafletId, int pageNumber) {
        super("leaflet_picker_page_change", categoryId, brandId, leafletId);

        this.pageNumber = pageNumber;
        // The int page number is widened to long for the parameters, while getLabel appends it
        // with appendInt.
        paramsBuilder.appendLong("page_number", pageNumber);
    }

    @Override
    public String getLabel() {
        EventDetailsBuilder builder = EventDetailsBuilder.create()
                .appendLong("leaflet_id", getLeafletId())
                .appendLong("brand_id", getBrandId())
                .appendInt("page_number", pageNumber);
        // A null category leaves category_id out of the label, in the same way as the parameters.
        if (ensureParams() != null) {
            builder.appendLong("category_id", ensureParams());
        }
        return builder.build();
    }
}
