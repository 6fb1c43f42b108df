/*
 * Holds the coupon screen's per-instance inputs: the coupon item and a boxed ad id. It also reads
 * a banner ad unit id and a background colour from resources once, at construction. The fragment
 * component calls the module's getters and provide methods to build the screen's presenter inputs,
 * a policy built from interstitial prefs and a banner ad builder. The consent answer is read each
 * time provideBannerAd is called, not at construction.
 */
package pl.brilevio.kuponi.ui.coupon.di;

import android.content.res.Resources;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.ads.AdBanner;
import pl.brilevio.kuponi.ads.AdBannerBuilder;
import pl.brilevio.kuponi.data.model.item.properties.StandardCouponItem;
import pl.brilevio.kuponi.prefs.app.InterstitialPrefs;
import pl.brilevio.kuponi.ui.coupon.CouponPolicy;
import pl.brilevio.kuponi.ui.gdpr.ConsentCheck;

public class CouponModule {

    /**
     * Boxed, so it may be null. The fragment component passes it on without a null check, unlike
     * the item.
     */
    private final Long adId;
    private final StandardCouponItem item;
    private final String bannerAdUnitId;
    private final int backgroundColor;

    public CouponModule(Resources resources, StandardCouponItem item, Long adId) {
        this.item = item;
        this.adId = adId;
        this.bannerAdUnitId = resources.getString(R.string.banner_ad_coupon_unit_id);
        this.backgroundColor = resources.getColor(R.color.app_background);
    }

    Long getAdId() {
        return adId;
    }

    StandardCouponItem getItem() {
        return item;
    }

    CouponPolicy provideCouponPresenter(InterstitialPrefs prefs) {
        return new CouponPolicy(prefs);
    }

    AdBanner provideBannerAd(ConsentCheck consentCheck) {
        // The builder is tagged with the item's id, the current GDPR consent answer and the app
        // background colour read at construction.
        return new AdBannerBuilder(5L, bannerAdUnitId)
                .setItemId(item.getId())
                .setConsent(consentCheck.isGdprAccepted())
                .setBackgroundColor(backgroundColor);
    }

}
