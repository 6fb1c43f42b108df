/*
 * Search filter over brands that matches a phrase against each brand's name. The presenter builds
 * one per search and calls filter with the phrase.
 */
package pl.brilevio.kuponi.ui.notifications;

import java.util.List;

import pl.brilevio.kuponi.data.model.Brand;
import pl.brilevio.kuponi.ui.brands.search.AbstractSearchFilter;

public class BrandNameAdapterFunction extends AbstractSearchFilter<Brand> {

    public BrandNameAdapterFunction(List<? extends Brand> objects) {
        super(objects);
    }

    @Override
    public String getSearchableText(Brand object) {
        return object.getName();
    }
}
