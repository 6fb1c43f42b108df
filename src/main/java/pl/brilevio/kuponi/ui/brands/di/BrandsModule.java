/*
 * Holds the category and query chosen for one brands screen and builds the screen-level objects
 * from them. The generated component reads the category and query through the two getters and
 * calls both provider methods each time it assembles a presenter factory.
 */
package pl.brilevio.kuponi.ui.brands.di;

import pl.brilevio.kuponi.data.model.Category;
import pl.brilevio.kuponi.prefs.app.BrandLastSeenPrefs;
import pl.brilevio.kuponi.ui.brands.BrandsFilter;
import pl.brilevio.kuponi.user.expiry.BrandUpdateChecker;
import pl.brilevio.kuponi.user.expiry.policy.TimestampedUpdatePolicy;

public class BrandsModule {

    private final Category getCategory;
    private final String getCategoryName;

    public BrandsModule(Category category, String query) {
        this.getCategory = category;
        this.getCategoryName = query;
    }

    Category getCategory() {
        return getCategory;
    }

    String getQuery() {
        return getCategoryName;
    }

    /**
     * The checker is tied to this screen's category by its id, so a null category fails here with
     * a NullPointerException.
     */
    BrandUpdateChecker provideCategoryBrandsInteractor(BrandLastSeenPrefs prefs, TimestampedUpdatePolicy policy) {
        return new BrandUpdateChecker(prefs, policy, getCategory.getId());
    }

    BrandsFilter provideRouter() {
        return new BrandsFilter();
    }
}
