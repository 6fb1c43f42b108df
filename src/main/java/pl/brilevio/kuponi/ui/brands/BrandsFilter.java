/*
 * Narrows a brand list by a search query and returns both the full list and the filtered list in
 * one FilterResult.
 */
package pl.brilevio.kuponi.ui.brands;

import io.reactivex.Single;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pl.brilevio.kuponi.data.model.BrandWithContentInfo;
import pl.brilevio.kuponi.ui.brands.search.BrandsSearchFilter;

public class BrandsFilter {

    Single<FilterResult> filterBrands(List<BrandWithContentInfo> brands, String query) {
        // A null or empty query skips BrandsSearchFilter and returns the input list as both lists,
        // already resolved. A non-empty query runs the search lazily inside fromCallable, on
        // whichever thread the caller subscribes from.
        if (StringUtils.isEmpty(query)) {
            return Single.just(new FilterResult(brands, brands));
        } else {
            return Single.fromCallable(
                    () -> computeFilteredBrands(brands, query)
            );
        }
    }

    private static FilterResult computeFilteredBrands(List brands, String query) throws Exception {
        List<BrandWithContentInfo> filtered = new BrandsSearchFilter(brands).filter(query);
        return new FilterResult(brands, filtered);
    }
}
