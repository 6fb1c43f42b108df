/*
 * Supplies the per-leaflet objects that LeafletFragmentComponent feeds into the presenter. The
 * constructor resolves the since and until labels and the banner unit id from Resources once, and
 * keeps the leaflet group. Every provide method then constructs a new object on each call from
 * those fields and the app-wide objects passed in, so nothing is shared between calls.
 */
package pl.brilevio.kuponi.ui.leaflet.di;

import android.content.res.Resources;
import android.graphics.Color;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.adserver.adservercommunication.communication.AdRepository;
import pl.brilevio.kuponi.ads.AdBanner;
import pl.brilevio.kuponi.ads.AdBannerBuilder;
import pl.brilevio.kuponi.data.BrandVisitCounter;
import pl.brilevio.kuponi.data.analytics.sink.CompositeSink;
import pl.brilevio.kuponi.data.communication.BrandRepository;
import pl.brilevio.kuponi.prefs.app.BrandLastSeenPrefs;
import pl.brilevio.kuponi.ui.gdpr.ConsentCheck;
import pl.brilevio.kuponi.ui.leaflet.LeafletDateFormatter;
import pl.brilevio.kuponi.ui.leaflet.LeafletLoader;
import pl.brilevio.kuponi.ui.leaflet.ads.AdPageMerger;
import pl.brilevio.kuponi.ui.leaflet.model.LeafletItemGroup;
import pl.brilevio.kuponi.ui.leaflet.tracking.LeafletPageTracker;
import pl.brilevio.kuponi.user.expiry.ItemUpdateChecker;
import pl.brilevio.kuponi.user.expiry.policy.UnfetchedUpdatePolicy;
import pl.brilevio.kuponi.utils.errors.ErrorReporter;
import pl.brilevio.utils.scheduling.SchedulerProvider;

public class LeafletModule {

    private final LeafletItemGroup leafletGroup;
    private final String sinceLabel;
    private final String untilLabel;
    private final String bannerUnitId;

    /**
     * Resources is used only here; the module keeps the resolved strings, not Resources itself.
     */
    public LeafletModule(Resources resources, LeafletItemGroup leafletGroup) {
        this.leafletGroup = leafletGroup;
        this.sinceLabel = resources.getString(R.string.date_since);
        this.untilLabel = resources.getString(R.string.date_until);
        bannerUnitId = resources.getString(R.string.banner_ad_leaflet_unit_id);
    }

    /**
     * Returned as is; LeafletFragmentComponent rejects a null group with NullPointerException.
     */
    LeafletItemGroup getLeafletGroup() {
        return leafletGroup;
    }

    LeafletDateFormatter provideDateRange() {
        return new LeafletDateFormatter(sinceLabel, untilLabel);
    }

    ItemUpdateChecker provideUserDependency(BrandLastSeenPrefs brandLastSeenPrefs, UnfetchedUpdatePolicy unfetchedUpdatePolicy) {
        return new ItemUpdateChecker(brandLastSeenPrefs, unfetchedUpdatePolicy);
    }

    LeafletPageTracker provideLeafletInteractor(BrandVisitCounter visitCounter, CompositeSink analyticsSink) {
        return new LeafletPageTracker(visitCounter, analyticsSink);
    }

    /**
     * isGdprAccepted() is read once, when the banner is provided. Later consent changes do not reach
     * this builder.
     */
    AdBanner provideAdSlot(ConsentCheck consentCheck) {
        return new AdBannerBuilder(2L, bannerUnitId)
                .setConsent(consentCheck.isGdprAccepted())
                .setBackgroundColor(Color.BLACK);
    }

    /**
     * Each call builds a separate merger, so mergers share only the error reporter passed in.
     */
    AdPageMerger provideAdPageMerger(ErrorReporter errorReporter) {
        return new AdPageMerger(errorReporter);
    }

    /**
     * Only brandId is taken from the leaflet group, read at each call. errorReporter and
     * schedulerProvider swap places relative to this method's parameters when passed to
     * LeafletLoader.
     */
    LeafletLoader provideLeafletPageLoader(BrandRepository brandRepository, AdRepository adRepository, ErrorReporter errorReporter, SchedulerProvider schedulerProvider) {
        return new LeafletLoader(brandRepository, adRepository, schedulerProvider, errorReporter, leafletGroup.getBrandId());
    }
}
