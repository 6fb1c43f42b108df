/*
 * Records leaving a leaflet, with the time spent, a page number and whether the reader reached the
 * end. All three go into the parameters. presenceTime is left out of the label and is returned
 * from getValue instead. The label repeats the base ids, adds the page and the read-to-end flag,
 * and puts the optional category last.
 */
package pl.brilevio.kuponi.data.leaflet;

import pl.brilevio.kuponi.data.analytics.EventDetailsBuilder;

public final class LeafletExit extends LeafletEvent {

    private long presenceTime;
    private int pageNumber;
    private boolean readToEnd;

    public LeafletExit(Long categoryId, long brandId, long leafletId, long presenceTime, int pageNumber, boolean readToEnd) {
        super("leaflet_exit", categoryId, brandId, leafletId);

        this.presenceTime = presenceTime;
        this.pageNumber = pageNumber;
        this.readToEnd = readToEnd;

        // These are appended after the base keys, so every parameter set starts with leaflet_id,
        // brand_id and, when present, category_id.
        paramsBuilder.appendInt("page_number", pageNumber);
        paramsBuilder.appendBoolean("read_to_end", readToEnd);
        paramsBuilder.appendLong("presence_time", presenceTime);
    }

    @Override
    public String getLabel() {
        EventDetailsBuilder builder = EventDetailsBuilder.create()
                .appendLong("leaflet_id", getLeafletId())
                .appendLong("brand_id", getBrandId())
                .appendInt("page_number", pageNumber)
                .appendBoolean("read_to_end", readToEnd);
        if (ensureParams() != null) {
            builder.appendLong("category_id", ensureParams());
        }
        return builder.build();
    }

    @Override
    public Long getValue() {
        return presenceTime;
    }
}
