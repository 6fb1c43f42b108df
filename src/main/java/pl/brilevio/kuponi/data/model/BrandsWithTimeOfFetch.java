/*
 * Pairs a list of brands with a fetch time given by the caller. Both are fixed at construction,
 * and the list is kept as the same reference, not copied.
 */
package pl.brilevio.kuponi.data.model;

import java.util.List;

public class BrandsWithTimeOfFetch {
    private final List<BrandWithContentInfo> brands;

    public List<BrandWithContentInfo> getBrands() {
        return brands;
    }

    public long getTimeOfFetchInSeconds() {
        return timeOfFetchInSeconds;
    }

    private final long timeOfFetchInSeconds;

    public BrandsWithTimeOfFetch(List<BrandWithContentInfo> brands, long timeOfFetchInSeconds) {
        this.brands = brands;
        this.timeOfFetchInSeconds = timeOfFetchInSeconds;
    }
}
