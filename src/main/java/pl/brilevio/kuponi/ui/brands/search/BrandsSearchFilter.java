/*
 * Searches brands by name, so a query matches a brand when a word in its name starts with that
 * query.
 */
package pl.brilevio.kuponi.ui.brands.search;

import java.util.List;

import pl.brilevio.kuponi.data.model.BrandWithContentInfo;

public class BrandsSearchFilter extends AbstractSearchFilter<BrandWithContentInfo> {

    public BrandsSearchFilter(List<BrandWithContentInfo> allBrands) {
        super(allBrands);
    }

    @Override
    public String getSearchableText(BrandWithContentInfo item) {
        return item.getName();
    }
}
