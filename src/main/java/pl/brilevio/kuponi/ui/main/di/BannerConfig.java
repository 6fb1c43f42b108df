/*
 * Holds banner settings read from Resources when the object is built, plus a default ID.
 * DaggerMainComponent passes getDefaultId to MainPresenter as its selected category ID and uses
 * createBannerAd to build the presenter's banner.
 */
package pl.brilevio.kuponi.ui.main.di;

import android.content.res.Resources;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.ads.AdBanner;
import pl.brilevio.kuponi.ads.AdBannerBuilder;
import pl.brilevio.kuponi.ui.gdpr.ConsentCheck;

public class BannerConfig {

    private final Long defaultId;
    private final String bannerUnitId;
    private final int backgroundColor;

    public BannerConfig(Resources resources, Long defaultId) {
        this.defaultId = defaultId;
        this.bannerUnitId = resources.getString(R.string.banner_ad_main_unit_id);
        // The colour is resolved once here, so every banner built by this instance shares it.
        this.backgroundColor = resources.getColor(R.color.app_background);
    }

    public Long getDefaultId() {
        return defaultId;
    }

    /**
     * Each call builds a new banner. The consent requirement is captured from
     * consentCheck.isGdprAccepted() at creation and is not re-read afterwards.
     */
    AdBanner createBannerAd(final ConsentCheck consentCheck) {
        return new AdBannerBuilder(0L, bannerUnitId)
                .setConsent(consentCheck.isGdprAccepted())
                .setBackgroundColor(backgroundColor);
    }

}
