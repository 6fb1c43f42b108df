/*
 * Pairs the complete brand list with the subset that matches a query. BrandsPresenter caches the
 * first and shows the second. With an empty query both fields refer to the same list.
 */
package pl.brilevio.kuponi.ui.brands;

import java.util.List;

import pl.brilevio.kuponi.data.model.BrandWithContentInfo;

class FilterResult {

    private final List<BrandWithContentInfo> filteredBrands;
    private final List<BrandWithContentInfo> allBrands;

    public List<BrandWithContentInfo> getAllBrands() {
        return allBrands;
    }

    public List<BrandWithContentInfo> getFilteredBrands() {
        return filteredBrands;
    }

    FilterResult(List<BrandWithContentInfo> allBrands, List<BrandWithContentInfo> filteredBrands) {
        this.allBrands = allBrands;
        this.filteredBrands = filteredBrands;
    }
}
