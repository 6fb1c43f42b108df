/*
 * Declares the contract of the application-wide object graph. Parameterless methods hand out
 * shared services such as schedulers, ad and header providers, GDPR consent, deep links,
 * preferences and the network service, while the `inject` overloads fill dependencies into the
 * listed activities, fragments and services. Callers first obtain an implementation of this
 * interface, then either pull objects from it or pass an Android component to `inject` before
 * using that component's fields.
 */
package pl.brilevio.kuponi.component;

import pl.brilevio.adserver.adservercommunication.communication.AdRepository;
import pl.brilevio.adserver.adservercommunication.communication.headers.provider.HeaderInfoProvider;
import pl.brilevio.navigation.Navigator;
import pl.brilevio.navigation.dependency.CouponDependency;
import pl.brilevio.kuponi.support.AdRequestFactory;
import pl.brilevio.kuponi.branch.BranchAttributionSync;
import pl.brilevio.kuponi.billing.BillingFragmentHelper;
import pl.brilevio.kuponi.data.BrandNotificationManager;
import pl.brilevio.kuponi.data.BrandVisitCounter;
import pl.brilevio.kuponi.data.DeeplinkParser;
import pl.brilevio.kuponi.data.communication.ApiConfig;
import pl.brilevio.kuponi.data.communication.BrandRepository;
import pl.brilevio.kuponi.data.communication.KuponiService;
import pl.brilevio.kuponi.data.analytics.sink.CompositeSink;
import pl.brilevio.kuponi.prompt.chain.DialogChain;
import pl.brilevio.kuponi.notifications.Task;
import pl.brilevio.kuponi.prefs.app.BrandLastSeenPrefs;
import pl.brilevio.kuponi.prefs.app.InterstitialPrefs;
import pl.brilevio.kuponi.prefs.app.LeafletPrefs;
import pl.brilevio.kuponi.prefs.app.NotificationPrefs;
import pl.brilevio.kuponi.prefs.app.SessionPrefs;
import pl.brilevio.kuponi.settings.SettingsJobIntentService;
import pl.brilevio.kuponi.storage.ConnectivityChecker;
import pl.brilevio.kuponi.ui.deeplink.RedirectDeepLinkActivity;
import pl.brilevio.kuponi.ui.gdpr.ConsentCheck;
import pl.brilevio.kuponi.ui.gdpr.ConsentGateActivity;
import pl.brilevio.kuponi.ui.gdpr.GdprActivity;
import pl.brilevio.kuponi.ui.gdpr.GdprPolicy;
import pl.brilevio.kuponi.ui.leaflet.LeafletActivity;
import pl.brilevio.kuponi.ui.leaflet.pager.fragments.AdFragment;
import pl.brilevio.kuponi.ui.leaflet.pager.fragments.VideoFragment;
import pl.brilevio.kuponi.ui.main.info.DeviceInfoProvider;
import pl.brilevio.kuponi.ui.main.info.SupportInfoBuilder;
import pl.brilevio.kuponi.ui.notifications.NotificationsActivity;
import pl.brilevio.kuponi.ui.nps.fragments.feedback.FeedbackFormSender;
import pl.brilevio.kuponi.ui.proxi.ProxiInitializer;
import pl.brilevio.kuponi.user.AdvertisingIdJobIntentService;
import pl.brilevio.kuponi.user.migration.VersionMigrator;
import pl.brilevio.kuponi.user.expiry.policy.TimestampedUpdatePolicy;
import pl.brilevio.kuponi.user.expiry.policy.UnfetchedUpdatePolicy;
import pl.brilevio.kuponi.utils.errors.ErrorReporter;
import pl.brilevio.kuponi.utils.time.Clock2;
import pl.brilevio.utils.scheduling.SchedulerProvider;

public interface AppComponent {

    SchedulerProvider schedulerProvider();

    HeaderInfoProvider headerInfoProvider();

    ApiConfig apiConfig();

    AdRepository adRepository();

    ErrorReporter errorReporter();

    io.branch.referral.Branch branchReferral();

    BranchAttributionSync branchAttributionSync();

    /**
     * Two accessors return the same `Navigator` type, so an implementation must tell them apart by
     * something other than the return type; callers choose between them only by method name.
     */
    Navigator primaryNavigator();

    Navigator secondaryNavigator();

    /**
     * Three accessors return `CouponDependency`; which deep link a caller gets depends solely on
     * the method it calls, not on the type.
     */
    CouponDependency combinedCouponDependency();

    CouponDependency deepLink();

    CouponDependency browserDeepLink();

    /**
     * Overloads are chosen at compile time from the static argument type, so a subclass passed
     * through a variable of its parent type receives only the parent's injection.
     */
    void inject(BillingFragmentHelper fragment);

    void inject(SettingsJobIntentService service);

    void inject(RedirectDeepLinkActivity activity);

    void inject(GdprActivity activity);

    void inject(ConsentGateActivity activity);

    void inject(LeafletActivity activity);

    void inject(AdFragment fragment);

    void inject(VideoFragment fragment);

    void inject(NotificationsActivity activity);

    void inject(AdvertisingIdJobIntentService service);

    /**
     * `Clock2` is exposed so time-dependent code can take its time from the graph rather than
     * reading the system clock directly.
     */
    Clock2 clock();

    FeedbackFormSender feedbackFormSender();

    AdRequestFactory adRequestFactory();

    GdprPolicy gdprPolicy();

    ConsentCheck consentCheck();

    DialogChain dialogChain();

    SupportInfoBuilder supportInfoBuilder();

    DeviceInfoProvider deviceInfoProvider();

    DeeplinkParser deeplinkParser();

    Task task();

    BrandRepository brandRepository();

    CompositeSink compositeSink();

    ConnectivityChecker connectivityChecker();

    NotificationPrefs notificationPrefs();

    BrandNotificationManager brandNotificationManager();

    BrandVisitCounter brandVisitCounter();

    /**
     * Two separate update policies are exposed side by side; a caller picks between the unfetched
     * and the timestamped variant by method.
     */
    UnfetchedUpdatePolicy unfetchedUpdatePolicy();

    TimestampedUpdatePolicy timestampedUpdatePolicy();

    VersionMigrator versionMigrator();

    /**
     * The preference accessors here and below give callers the same stores the graph uses
     * internally, so reads and writes through them share state.
     */
    SessionPrefs sessionPrefs();

    BrandLastSeenPrefs brandLastSeenPrefs();

    InterstitialPrefs interstitialPrefs();

    LeafletPrefs leafletPrefs();

    KuponiService kuponiService();

    ProxiInitializer proxiInitializer();
}
