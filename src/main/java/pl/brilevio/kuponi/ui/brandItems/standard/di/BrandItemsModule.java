/*
 * Supplies the objects specific to the brand screen. Resource values are read once in the
 * constructor and kept as fields, and provideAds then uses them together with the brand id from
 * the params. Every provide method except provideParams returns a new instance on each call, while
 * provideParams always returns the same params object.
 */
package pl.brilevio.kuponi.ui.brandItems.standard.di;

import android.content.res.Resources;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.data.model.BrandWithContentInfo;
import pl.brilevio.kuponi.data.model.item.BrandItemsConverter;
import pl.brilevio.kuponi.prefs.app.BrandLastSeenPrefs;
import pl.brilevio.kuponi.prefs.app.SessionPrefs;
import pl.brilevio.kuponi.ui.brandItems.standard.BrandItemsParams;
import pl.brilevio.kuponi.ui.brandItems.standard.ItemListFactory;
import pl.brilevio.kuponi.ui.brandItems.standard.RandomIndexGenerator;
import pl.brilevio.kuponi.ui.gdpr.ConsentCheck;
import pl.brilevio.kuponi.ui.nps.NpsPromptPolicy;
import pl.brilevio.kuponi.user.expiry.ItemUpdateChecker;
import pl.brilevio.kuponi.user.expiry.policy.UnfetchedUpdatePolicy;

public class BrandItemsModule {
    private final BrandItemsParams params;
    private final boolean isTallScreen;
    private final String bannerAdUnitId;
    private final String rectangleAdUnitId;
    private final int backgroundColor;

    /**
     * Convenience form that wraps the brand and ids into BrandItemsParams; brandWithContentInfo
     * may be null, and the presenter then loads the brand itself.
     */
    public BrandItemsModule(Resources resources, BrandWithContentInfo brandWithContentInfo, long categoryId, long brandId) {
        this(resources, new BrandItemsParams(brandWithContentInfo, categoryId, brandId));
    }

    public BrandItemsModule(Resources resources, BrandItemsParams brandItemsParams) {
        this.params = brandItemsParams;
        this.isTallScreen = resources.getBoolean(R.bool.isHeightOver600dp);
        this.bannerAdUnitId = resources.getString(R.string.banner_ad_brand_unit_id);
        this.rectangleAdUnitId = resources.getString(R.string.rectangle_ad_brand_unit_id);
        this.backgroundColor = resources.getColor(R.color.app_background);
    }

    BrandItemsParams provideParams() {
        return params;
    }

    ItemUpdateChecker provideUser(BrandLastSeenPrefs notificationPrefs, UnfetchedUpdatePolicy unfetchedUpdatePolicy) {
        return new ItemUpdateChecker(notificationPrefs, unfetchedUpdatePolicy);
    }

    BrandItemsConverter provideConverter() {
        return new BrandItemsConverter();
    }

    NpsPromptPolicy provideNps(SessionPrefs prefs) {
        return new NpsPromptPolicy(prefs);
    }

    RandomIndexGenerator provideRandomGenerator() {
        return new RandomIndexGenerator();
    }

    /**
     * consentCheck.isGdprAccepted() is read here, so the factory keeps the consent state as of
     * this call; the brand id comes from the stored params.
     */
    ItemListFactory provideAds(ConsentCheck consentCheck) {
        return new ItemListFactory(isTallScreen, rectangleAdUnitId, bannerAdUnitId, params.getBrandId(), consentCheck.isGdprAccepted(), backgroundColor);
    }
}
