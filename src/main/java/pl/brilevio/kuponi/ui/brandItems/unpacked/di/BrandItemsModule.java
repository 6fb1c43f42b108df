/*
 * Holds one UnpackedBrand and creates the per-screen objects that BrandItemsComponentImpl asks
 * for. These are two update checkers that share one BrandLastSeenPrefs but use different policies,
 * plus a converter. Each provide call returns a new instance.
 */
package pl.brilevio.kuponi.ui.brandItems.unpacked.di;

import pl.brilevio.kuponi.data.model.UnpackedBrand;
import pl.brilevio.kuponi.data.model.item.BrandItemsConverter;
import pl.brilevio.kuponi.prefs.app.BrandLastSeenPrefs;
import pl.brilevio.kuponi.user.expiry.BrandUpdateChecker;
import pl.brilevio.kuponi.user.expiry.ItemUpdateChecker;
import pl.brilevio.kuponi.user.expiry.policy.TimestampedUpdatePolicy;
import pl.brilevio.kuponi.user.expiry.policy.UnfetchedUpdatePolicy;

public class BrandItemsModule {

    private final UnpackedBrand brand;

    /**
     * The brand is stored as given. provideRepository later reads its category id, so a null brand
     * fails only when that method runs.
     */
    public BrandItemsModule(UnpackedBrand category) {
        this.brand = category;
    }

    UnpackedBrand getBrand() {
        return brand;
    }


    BrandUpdateChecker provideRepository(BrandLastSeenPrefs prefs, TimestampedUpdatePolicy policy) {
        return new BrandUpdateChecker(prefs, policy, brand.getCategoryId());
    }

    ItemUpdateChecker provideUseCase(BrandLastSeenPrefs repository, UnfetchedUpdatePolicy policy) {
        return new ItemUpdateChecker(repository, policy);
    }

    BrandItemsConverter provideConverter() {
        return new BrandItemsConverter();
    }
}
