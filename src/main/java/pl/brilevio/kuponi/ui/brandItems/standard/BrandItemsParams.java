/*
 * Immutable holder for the brand screen's arguments: an optional preloaded brand plus the category
 * and brand ids used for loading and events.
 */
package pl.brilevio.kuponi.ui.brandItems.standard;

import pl.brilevio.kuponi.data.model.BrandWithContentInfo;

public class BrandItemsParams {

    private final BrandWithContentInfo brand;
    private final long categoryId;
    private final long brandId;

    public BrandWithContentInfo getBrand() {
        return brand;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getBrandId() {
        return brandId;
    }

    /**
     * brand may be null, and the presenter then fetches it by these ids.
     */
    public BrandItemsParams(BrandWithContentInfo brand, long categoryId, long brandId) {
        this.brand = brand;
        this.categoryId = categoryId;
        this.brandId = brandId;
    }


}
