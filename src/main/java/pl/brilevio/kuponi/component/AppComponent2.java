/*
 * Builds the app's object graph for StorageComponent with Dagger. Builder2 collects the modules,
 * the private constructor wires the provider fields once in initialize, and the accessor and
 * inject methods then hand out objects. A provider wrapped in DoubleCheck creates its object on
 * the first get() and returns that same instance afterwards, so the preferences, network service,
 * analytics sink, clock and database manager are shared for the component's life. Every other
 * dependency is rebuilt through module methods on each call, reusing the cached instances
 * underneath. The inject methods fill a caller's fields from these same sources.
 */
package pl.brilevio.kuponi.component;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.adserver.adservercommunication.communication.AdRepository;
import pl.brilevio.adserver.adservercommunication.communication.headers.provider.HeaderInfoProvider;
import pl.brilevio.deeplink.intent.IntentResolver;
import pl.brilevio.navigation.Navigator;
import pl.brilevio.navigation.dependency.CouponDependency;
import pl.brilevio.kuponi.support.AdRequestFactory;
import pl.brilevio.kuponi.branch.BranchAttributionSync;
import pl.brilevio.kuponi.billing.BillingFragmentHelper;
import pl.brilevio.kuponi.billing.BillingFragmentHelperInjector_MembersInjector;
import pl.brilevio.kuponi.storage.ConnectivityChecker;
import pl.brilevio.kuponi.storage.PremiumStore;
import pl.brilevio.kuponi.storage.prefs.PreferencesWrapper;
import pl.brilevio.kuponi.brand.BrandProvider;
import pl.brilevio.kuponi.brand.BrandStore;
import pl.brilevio.kuponi.data.BrandNotificationManager;
import pl.brilevio.kuponi.data.BrandVisitCounter;
import pl.brilevio.kuponi.data.DeeplinkParser;
import pl.brilevio.kuponi.data.analytics.CleverTapProfile;
import pl.brilevio.kuponi.data.analytics.sink.CompositeSink;
import pl.brilevio.kuponi.data.communication.ApiConfig;
import pl.brilevio.kuponi.data.communication.BrandRepository;
import pl.brilevio.kuponi.data.communication.KuponiService;
import pl.brilevio.kuponi.data.communication.ServiceHolder;
import pl.brilevio.kuponi.data.database.DatabaseManager;
import pl.brilevio.kuponi.data.database.dao.BrandNotificationStateDao;
import pl.brilevio.kuponi.data.database.dao.BrandVisitedCountDao;
import pl.brilevio.kuponi.data.database.dao.DaoSession;
import pl.brilevio.kuponi.di.appmodule.AppModule;
import pl.brilevio.kuponi.di.appmodule.ApplicationBrandPrefsFactory;
import pl.brilevio.kuponi.di.appmodule.BrandPrefsBindingFactory;
import pl.brilevio.kuponi.di.appmodule.BrandPrefsInterfaceFactory;
import pl.brilevio.kuponi.di.appmodule.BrandPrefsRepositoryFactory;
import pl.brilevio.kuponi.di.factory.GdprConsentFactory;
import pl.brilevio.kuponi.di.factory.AdvertisingIdPrefsFactory;
import pl.brilevio.kuponi.di.factory.AnalyticsModule;
import pl.brilevio.kuponi.di.factory.AnalyticsRouterFactory;
import pl.brilevio.kuponi.di.factory.ApiClientFactory;
import pl.brilevio.kuponi.di.factory.AppContextModule;
import pl.brilevio.kuponi.di.factory.ApplicationFactory;
import pl.brilevio.kuponi.di.factory.DeepLinkProviderModule;
import pl.brilevio.kuponi.di.factory.DataModule;
import pl.brilevio.kuponi.di.factory.BranchFactory;
import pl.brilevio.kuponi.di.factory.CacheDurationFactory;
import pl.brilevio.kuponi.di.factory.CleverTapFactory;
import pl.brilevio.kuponi.di.factory.CombinerModule;
import pl.brilevio.kuponi.di.factory.CommunicationModule;
import pl.brilevio.kuponi.di.factory.CommunicationModule2;
import pl.brilevio.kuponi.di.factory.ComparatorModule;
import pl.brilevio.kuponi.di.factory.GdprModule2;
import pl.brilevio.kuponi.di.factory.ContextFactory;
import pl.brilevio.kuponi.di.factory.CouponPrefsFactory;
import pl.brilevio.kuponi.di.factory.DaoHolderFactory;
import pl.brilevio.kuponi.di.factory.DatabaseFactory;
import pl.brilevio.kuponi.di.factory.DatabaseModule;
import pl.brilevio.kuponi.di.factory.DeepLinkModule;
import pl.brilevio.kuponi.di.factory.DefaultPreferencesFactory;
import pl.brilevio.kuponi.di.factory.AdvertisingIdModule;
import pl.brilevio.kuponi.di.factory.FeedbackFactory;
import pl.brilevio.kuponi.di.factory.FirebaseAnalyticsFactory;
import pl.brilevio.kuponi.di.factory.FormatterFactory;
import pl.brilevio.kuponi.di.factory.FormatterModule;
import pl.brilevio.kuponi.di.factory.GaTrackerFactory;
import pl.brilevio.kuponi.di.factory.GdprModule;
import pl.brilevio.kuponi.di.factory.GdprPresenterModule;
import pl.brilevio.kuponi.di.factory.HttpConfigFactory;
import pl.brilevio.kuponi.di.factory.KeyStoreFactory;
import pl.brilevio.kuponi.di.factory.KuponiServiceFactory;
import pl.brilevio.kuponi.di.factory.LastSeenPrefsFactory;
import pl.brilevio.kuponi.di.factory.LeafletModule2;
import pl.brilevio.kuponi.di.factory.LeafletPrefsFactory;
import pl.brilevio.kuponi.di.factory.LeafletPresenterFactory;
import pl.brilevio.kuponi.di.factory.LeafletRepositoryFactory;
import pl.brilevio.kuponi.di.factory.LeafletSourceFactory;
import pl.brilevio.kuponi.di.factory.MainAdapterFactory;
import pl.brilevio.kuponi.di.factory.MainPresenterFactory;
import pl.brilevio.kuponi.di.factory.NetworkModule;
import pl.brilevio.kuponi.di.factory.NotificationModule;
import pl.brilevio.kuponi.di.factory.NotificationPrefsFactory;
import pl.brilevio.kuponi.di.factory.NotificationStateDaoFactory;
import pl.brilevio.kuponi.di.factory.NotificationsServiceModule;
import pl.brilevio.kuponi.di.factory.PreferencesModule;
import pl.brilevio.kuponi.di.factory.PremiumPrefsFactory;
import pl.brilevio.kuponi.di.factory.PremiumStoreFactory;
import pl.brilevio.kuponi.di.factory.RateAppPrefsFactory;
import pl.brilevio.kuponi.di.factory.RateUsControllerFactory;
import pl.brilevio.kuponi.di.factory.RateUsModule2;
import pl.brilevio.kuponi.di.factory.RateUsPreferencesFactory;
import pl.brilevio.kuponi.di.factory.RateUsPresenterFactory;
import pl.brilevio.kuponi.di.factory.RateUsStateFactory;
import pl.brilevio.kuponi.di.factory.ServiceHolderFactory;
import pl.brilevio.kuponi.di.factory.SettingsStoreFactory;
import pl.brilevio.kuponi.di.factory.StorageFactory;
import pl.brilevio.kuponi.di.factory.StorageModule;
import pl.brilevio.kuponi.di.factory.TimeModule;
import pl.brilevio.kuponi.di.factory.UiProvidersModule;
import pl.brilevio.kuponi.di.factory.UserActionPrefsFactory;
import pl.brilevio.kuponi.di.factory.UserCacheExpiryFactory;
import pl.brilevio.kuponi.di.factory.UserCacheWindowFactory;
import pl.brilevio.kuponi.di.factory.UserHelperFactory;
import pl.brilevio.kuponi.di.factory.UserModule;
import pl.brilevio.kuponi.di.factory.UserSessionFactory;
import pl.brilevio.kuponi.di.factory.UtilityFactory;
import pl.brilevio.kuponi.di.factory.UtilityModule;
import pl.brilevio.kuponi.di.factory.VisitedCountDaoFactory;
import pl.brilevio.kuponi.di.factory.VisitedCountRepositoryFactory;
import pl.brilevio.kuponi.prompt.chain.ConditionalDialogProvider;
import pl.brilevio.kuponi.prompt.chain.DialogChain;
import pl.brilevio.kuponi.prompt.condition.RateUsCondition;
import pl.brilevio.kuponi.notifications.Task;
import pl.brilevio.kuponi.prefs.GdprPrefs;
import pl.brilevio.kuponi.prefs.app.AdvertisingIdPrefs;
import pl.brilevio.kuponi.prefs.app.BrandLastSeenPrefs;
import pl.brilevio.kuponi.prefs.app.BrandPrefs;
import pl.brilevio.kuponi.prefs.app.DefaultsPrefs;
import pl.brilevio.kuponi.prefs.app.InterstitialPrefs;
import pl.brilevio.kuponi.prefs.app.LeafletPrefs;
import pl.brilevio.kuponi.prefs.app.NotificationPrefs;
import pl.brilevio.kuponi.prefs.app.PremiumPrefs;
import pl.brilevio.kuponi.prefs.app.SessionPrefs;
import pl.brilevio.kuponi.settings.RateAppPreferences;
import pl.brilevio.kuponi.settings.RateAppSettingsProvider;
import pl.brilevio.kuponi.settings.SettingsFetcherFactory;
import pl.brilevio.kuponi.settings.SettingsInjector;
import pl.brilevio.kuponi.settings.SettingsJobIntentService;
import pl.brilevio.kuponi.ui.deeplink.RedirectDeepLinkActivity;
import pl.brilevio.kuponi.ui.deeplink.RedirectDeepLinkActivity_MembersInjector;
import pl.brilevio.kuponi.ui.deeplink.factory.PrimaryNavigatorFactory;
import pl.brilevio.kuponi.ui.deeplink.factory.RouterModule;
import pl.brilevio.kuponi.ui.deeplink.factory.SecondaryNavigatorFactory;
import pl.brilevio.kuponi.ui.gdpr.ConsentCheck;
import pl.brilevio.kuponi.ui.gdpr.ConsentGateActivity;
import pl.brilevio.kuponi.ui.gdpr.ConsentGateActivity_MembersInjector;
import pl.brilevio.kuponi.ui.gdpr.GdprActivity;
import pl.brilevio.kuponi.ui.gdpr.GdprActivity_MembersInjector;
import pl.brilevio.kuponi.ui.gdpr.GdprPolicy;
import pl.brilevio.kuponi.ui.gdpr.GdprPresenter;
import pl.brilevio.kuponi.ui.gdpr.GdprPresenter_Factory;
import pl.brilevio.kuponi.ui.leaflet.LeafletActivity;
import pl.brilevio.kuponi.ui.leaflet.LeafletActivityMembersInjector;
import pl.brilevio.kuponi.ui.leaflet.pager.fragments.AdFragment;
import pl.brilevio.kuponi.ui.leaflet.pager.fragments.AdFragmentInjector;
import pl.brilevio.kuponi.ui.leaflet.pager.fragments.VideoFragment;
import pl.brilevio.kuponi.ui.leaflet.pager.fragments.VideoFragmentInjector;
import pl.brilevio.kuponi.ui.leaflet.deeplink.LeafletDeeplinkParser;
import pl.brilevio.kuponi.ui.main.info.DeviceInfoProvider;
import pl.brilevio.kuponi.ui.main.info.SupportInfoBuilder;
import pl.brilevio.kuponi.ui.notifications.NotificationsActivity;
import pl.brilevio.kuponi.ui.notifications.NotificationsActivityInjector;
import pl.brilevio.kuponi.ui.notifications.NotificationsViewModelFactory;
import pl.brilevio.kuponi.ui.notifications.NotificationsViewModelFactoryProvider;
import pl.brilevio.kuponi.ui.nps.fragments.feedback.FeedbackFormSender;
import pl.brilevio.kuponi.ui.proxi.ProxiInitializer;
import pl.brilevio.kuponi.ui.proxi.ProxiInitializerFactory;
import pl.brilevio.kuponi.ui.proxi.ProxiModule;
import pl.brilevio.kuponi.ui.rate.dialog.RateUsDialogFragment;
import pl.brilevio.kuponi.user.AdvertisingIdInjector;
import pl.brilevio.kuponi.user.AdvertisingIdJobIntentService;
import pl.brilevio.kuponi.user.VersionProvider;
import pl.brilevio.kuponi.user.migration.VersionMigrator;
import pl.brilevio.kuponi.user.expiry.policy.TimestampedUpdatePolicy;
import pl.brilevio.kuponi.user.expiry.policy.UnfetchedUpdatePolicy;
import pl.brilevio.kuponi.utils.errors.ErrorReporter;
import pl.brilevio.kuponi.utils.time.Clock2;
import pl.brilevio.utils.scheduling.SchedulerProvider;

public final class AppComponent2 implements StorageComponent {
  /**
   * Cached Application. Most preference, analytics and database providers in initialize take it as
   * an input.
   */
  private Provider<Application> application;

  /**
   * Uncached Context provider, fed to the GDPR preferences and the default preferences wrapper
   * during wiring. The context() method asks the module directly instead of using this field.
   */
  private Provider<Context> context;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<Clock2> clock;

  private Provider<TimestampedUpdatePolicy> timestampedUpdatePolicy;

  /**
   * Read only while wiring the network chain (serviceHolder, then kuponiService, then
   * brandRepository). The public apiConfig() method calls the communication module again instead.
   */
  private Provider<ApiConfig> apiConfig;

  private Provider<ServiceHolder> serviceHolder;

  /**
   * Cached, so brandRepository, settingsFetcher() and the kuponiService() accessor all share one
   * service object.
   */
  private Provider<KuponiService> kuponiService;

  private Provider<BrandRepository> brandRepository;

  private Provider<NotificationPrefs> notificationPrefs;

  private Provider<Tracker> tracker;

  private Provider<FirebaseAnalytics> firebaseAnalytics;

  /**
   * Uncached profile provider, handed to the composite sink's factory. branchAttributionSync()
   * gets its profile through the separate cleverTapProfile() method, not this field.
   */
  private Provider<CleverTapProfile> cleverTapProfile;

  private Provider<CompositeSink> compositeSink;

  private Provider<VersionProvider> versionProvider;

  /**
   * Cached migrator, built from the cached session preferences and the uncached version provider.
   */
  private Provider<VersionMigrator> versionMigrator;

  private Provider<ConnectivityChecker> connectivityChecker;

  private Provider<DefaultsPrefs> defaultsPrefs;

  /**
   * Uncached consent provider given to the tracker and profile factories. The public
   * consentCheck() builds its own object from gdprPrefs on each call.
   */
  private Provider<ConsentCheck> consentCheck;

  private Provider<PremiumPrefs> premiumPrefs;

  private Provider<PreferencesWrapper> preferencesWrapper;

  private Provider<PremiumStore> premiumStore;

  private Provider<AdvertisingIdPrefs> advertisingIdPrefs;

  private Provider<RateAppPreferences> rateAppPreferences;

  private Provider<UnfetchedUpdatePolicy> unfetchedUpdatePolicy;

  private Provider<LeafletPrefs> leafletPrefs;

  private Provider<InterstitialPrefs> interstitialPrefs;

  private Provider<BrandLastSeenPrefs> brandLastSeenPrefs;

  private Provider<SessionPrefs> sessionPrefs;

  /**
   * Cached, so every DAO obtained through daoSession() sits on the same database manager.
   */
  private Provider<DatabaseManager> databaseManager;

  private Provider<GdprPrefs> gdprPrefs;

  /**
   * Uncached provider of the cache duration. It is shared by both update-policy factories, so
   * changing CacheDurationFactory affects both policies.
   */
  private Provider<Long> durationProvider;

  /**
   * Cached BrandPrefs source. brandPrefsRepository() wraps it again on every call.
   */
  private Provider<BrandPrefs> brandPrefsProvider;

  /**
   * Modules kept as fields are the ones the on-demand methods below call after construction. The
   * preferences, utility, formatter, user and time modules are only used while wiring providers,
   * so they are read from the builder and never stored.
   */
  private ComparatorModule comparatorModule;

  private UiProvidersModule uiProvidersModule;

  private NotificationModule notificationModule;

  private RateUsModule2 rateUsModule;

  private GdprModule gdprModule;

  private NetworkModule networkModule;

  private DeepLinkModule deepLinkModule;

  private CommunicationModule2 communicationModule;

  private CombinerModule combinerModule;

  private ProxiModule proxiModule;

  private StorageModule storageModule;

  private LeafletModule2 leafletModule;

  private AnalyticsModule analyticsModule;

  private RouterModule routerModule;

  private AppContextModule appContextModule;

  private DatabaseModule databaseModule;

  private AppModule appModule;

  /**
   * Reached only from Builder2.build(), which has already checked appContextModule and defaulted
   * every other module before this runs.
   */
  private AppComponent2(Builder2 builder) {
    initialize(builder);
  }

  /**
   * Wires each provider field once. Order matters: a factory receives the current value of the
   * fields it depends on. apiConfig must be set before serviceHolder, serviceHolder before
   * kuponiService, and so on. Moving a line above its dependency would hand a null provider to
   * that factory.
   */
  private void initialize(final Builder2 builder) {
    this.apiConfig = HttpConfigFactory.create(builder.communicationModule);

    this.serviceHolder = ServiceHolderFactory.create(builder.communicationModule, apiConfig);

    // DoubleCheck makes the service shared: the first get() builds it through serviceHolder, and
    // every later get() returns that object.
    this.kuponiService = DoubleCheck.provider(KuponiServiceFactory.create(builder.communicationModule, serviceHolder));

    this.brandRepository = DoubleCheck.provider(ApiClientFactory.create(builder.communicationModule, kuponiService));

    this.schedulerProvider = DoubleCheck.provider(UtilityFactory.create(builder.utilityModule));

    // Stored because brandNotificationManager() and notificationsViewModelFactory() use it on
    // every call, after the builder is gone.
    this.comparatorModule = builder.comparatorModule;

    this.application = DoubleCheck.provider(ApplicationFactory.create(builder.appContextModule));

    // Every preference provider built from application is cached. The accessors and the
    // notification chain therefore always see one NotificationPrefs instance.
    this.notificationPrefs = DoubleCheck.provider(NotificationPrefsFactory.create(builder.preferencesModule, application));

    this.firebaseAnalytics = DoubleCheck.provider(FirebaseAnalyticsFactory.create(builder.analyticsModule, application));

    // Created after application because gdprPrefs on the next step needs a Context.
    this.context = ContextFactory.create(builder.appContextModule);

    // gdprPrefs must exist before consentCheck, which in turn feeds the tracker and the profile
    // factory. These steps keep that chain in order.
    this.gdprPrefs = DoubleCheck.provider(CommunicationModule.create(builder.gdprModule, context));

    this.consentCheck = GdprModule2.create(builder.gdprModule, gdprPrefs);

    this.tracker = DoubleCheck.provider(GaTrackerFactory.create(builder.analyticsModule, application, consentCheck));

    this.cleverTapProfile = CleverTapFactory.create(builder.analyticsModule, application, consentCheck);

    // Combines the cached Firebase analytics, the cached tracker and the uncached profile
    // provider. Being cached itself, the sink is built once and shared with the notifications view
    // model and the GDPR presenter.
    this.compositeSink = DoubleCheck.provider(AnalyticsRouterFactory.create(builder.analyticsModule, firebaseAnalytics, tracker, cleverTapProfile));

    this.premiumPrefs = DoubleCheck.provider(PremiumPrefsFactory.create(builder.preferencesModule, application));

    // Depends on premiumPrefs from the step above. Both are cached, so the billing helper and the
    // connectivity checker see the same premium preferences.
    this.premiumStore = DoubleCheck.provider(PremiumStoreFactory.create(builder.storageModule, premiumPrefs));

    // Kept because the billing-helper injection asks this module for a key store at injection
    // time.
    this.storageModule = builder.storageModule;

    this.advertisingIdPrefs = DoubleCheck.provider(AdvertisingIdPrefsFactory.create(builder.preferencesModule, application));

    // The clock comes from the formatter module. That module is used only here, so it is not kept
    // as a field.
    this.clock = DoubleCheck.provider(FormatterFactory.create(builder.formatterModule));

    this.rateAppPreferences = DoubleCheck.provider(RateAppPrefsFactory.create(builder.preferencesModule, application));

    this.appContextModule = builder.appContextModule;

    this.leafletPrefs = DoubleCheck.provider(LeafletPrefsFactory.create(builder.preferencesModule, application));

    this.interstitialPrefs = DoubleCheck.provider(CouponPrefsFactory.create(builder.preferencesModule, application));

    this.brandLastSeenPrefs = DoubleCheck.provider(LastSeenPrefsFactory.create(builder.preferencesModule, application));

    this.sessionPrefs = DoubleCheck.provider(UserActionPrefsFactory.create(builder.preferencesModule, application));

    // Not cached. It is only an input to the cached migrator on the next step, so it must be
    // assigned first.
    this.versionProvider = UserHelperFactory.create(builder.userModule);

    this.versionMigrator = DoubleCheck.provider(UserSessionFactory.create(builder.userModule, sessionPrefs, versionProvider));

    this.durationProvider = CacheDurationFactory.create(builder.timeModule);

    // Both update policies are cached and built from the same uncached duration provider.
    this.timestampedUpdatePolicy = DoubleCheck.provider(UserCacheWindowFactory.create(builder.timeModule, durationProvider));

    this.unfetchedUpdatePolicy = DoubleCheck.provider(UserCacheExpiryFactory.create(builder.timeModule, durationProvider));

    this.databaseModule = builder.databaseModule;

    // databaseModule is stored first because daoSession() and the DAO accessors call it later. The
    // manager is cached, so all DAO requests share one manager.
    this.databaseManager = DoubleCheck.provider(DatabaseFactory.create(builder.databaseModule, application));

    // Uncached. It is used only as an input, with premiumPrefs, to the cached connectivity checker
    // below.
    this.preferencesWrapper = DefaultPreferencesFactory.create(builder.storageModule, context);

    this.connectivityChecker = DoubleCheck.provider(SettingsStoreFactory.create(builder.storageModule, premiumPrefs, preferencesWrapper));

    this.notificationModule = builder.notificationModule;

    // Built from the notification module with the Application, and read by task() as its second
    // input.
    this.defaultsPrefs = DoubleCheck.provider(AdvertisingIdModule.create(builder.notificationModule, application));

    this.leafletModule = builder.leafletModule;

    this.uiProvidersModule = builder.uiProvidersModule;

    this.rateUsModule = builder.rateUsModule;

    this.gdprModule = builder.gdprModule;

    this.networkModule = builder.networkModule;

    this.communicationModule = builder.communicationModule;

    this.analyticsModule = builder.analyticsModule;

    this.routerModule = builder.routerModule;

    this.deepLinkModule = builder.deepLinkModule;

    this.combinerModule = builder.combinerModule;

    this.proxiModule = builder.proxiModule;

    this.appModule = builder.appModule;

    // Last wiring step: the cached BrandPrefs that brandPrefsRepository() wraps.
    this.brandPrefsProvider = DoubleCheck.provider(ApplicationBrandPrefsFactory.create(builder.appModule, application));
  }

  /**
   * Each inject override delegates to a private helper that sets the instance's fields and returns
   * it. The returned value is dropped here.
   */
  @Override
  public void inject(NotificationsActivity t) {
    injectNotificationsActivity(t);
  }

  @Override
  public void inject(BillingFragmentHelper t) {
    injectBillingFragmentHelperInjector(t);
  }

  @Override
  public void inject(AdvertisingIdJobIntentService t) {
    injectAdvertisingIdJobIntentService(t);
  }

  @Override
  public void inject(ConsentGateActivity t) {
    injectConsentGateActivity(t);
  }

  @Override
  public void inject(GdprActivity t) {
    injectGdprActivity(t);
  }

  @Override
  public void inject(RedirectDeepLinkActivity t) {
    injectRedirectDeepLinkActivity(t);
  }

  @Override
  public void inject(AdFragment t) {
    injectAdFragment(t);
  }

  @Override
  public void inject(VideoFragment t) {
    injectVideoFragment(t);
  }

  @Override
  public void inject(LeafletActivity t) {
    injectLeafletActivity(t);
  }

  @Override
  public void inject(SettingsJobIntentService t) {
    injectSettingsJobIntentService(t);
  }

  /**
   * Calls the module on every use rather than the context field. Preconditions.checkNotNull throws
   * a NullPointerException with this message if the module returns null. Many accessors call
   * context(), so a null surfaces from any of them.
   */
  public Context context() {
    return Preconditions.checkNotNull(appContextModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SchedulerProvider schedulerProvider() {
    // Accessors over cached providers, like this one, return the same instance on every call.
    return schedulerProvider.get();
  }

  @Override
  public KuponiService kuponiService() {
    return kuponiService.get();
  }

  @Override
  public LeafletPrefs leafletPrefs() {
    return leafletPrefs.get();
  }

  @Override
  public InterstitialPrefs interstitialPrefs() {
    return interstitialPrefs.get();
  }

  @Override
  public BrandLastSeenPrefs brandLastSeenPrefs() {
    return brandLastSeenPrefs.get();
  }

  @Override
  public SessionPrefs sessionPrefs() {
    return sessionPrefs.get();
  }

  @Override
  public VersionMigrator versionMigrator() {
    return versionMigrator.get();
  }

  @Override
  public TimestampedUpdatePolicy timestampedUpdatePolicy() {
    return timestampedUpdatePolicy.get();
  }

  @Override
  public UnfetchedUpdatePolicy unfetchedUpdatePolicy() {
    return unfetchedUpdatePolicy.get();
  }

  public BrandNotificationStateDao brandNotificationStateDao() {
    // Not cached: each call asks the database module for a new DAO through daoSession().
    return Preconditions.checkNotNull(NotificationStateDaoFactory.proxyProvideNotificationStateDao(databaseModule, daoSession()), "Cannot return null from a non-@Nullable @Provides method");
  }

  private DaoSession daoSession() {
    // Looks up the DaoSession from the cached DatabaseManager via the database module. Both DAO
    // accessors go through here, so each DAO request triggers one session lookup.
    return Preconditions.checkNotNull(DaoHolderFactory.proxyProvideDaoHolder(databaseModule, databaseManager.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public BrandVisitedCountDao brandVisitedCountDao() {
    return Preconditions.checkNotNull(VisitedCountDaoFactory.proxyProvideVisitedCountDao(databaseModule, daoSession()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BrandVisitCounter brandVisitCounter() {
    // The chain runs once per call: daoSession(), then brandVisitedCountDao(), then the repository
    // method, with each step null-checked. Two calls mean two walks through those module methods
    // over one cached DatabaseManager.
    return Preconditions.checkNotNull(VisitedCountRepositoryFactory.proxyProvideVisitedCountRepository(databaseModule, brandVisitedCountDao()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BrandNotificationManager brandNotificationManager() {
    // Combines the notification-state DAO with the cached NotificationPrefs through DataModule and
    // the stored comparator module. task() and both notification injections call this, and each
    // call walks the DAO chain again.
    return Preconditions.checkNotNull(DataModule.proxyProvideBrandNotificationState(comparatorModule, brandNotificationStateDao(), notificationPrefs.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NotificationPrefs notificationPrefs() {
    return notificationPrefs.get();
  }

  @Override
  public ConnectivityChecker connectivityChecker() {
    return connectivityChecker.get();
  }

  @Override
  public CompositeSink compositeSink() {
    return compositeSink.get();
  }

  @Override
  public BrandRepository brandRepository() {
    return brandRepository.get();
  }

  @Override
  public Task task() {
    // Builds the notification task from a new brandNotificationManager() call and the cached
    // defaults preferences.
    return Preconditions.checkNotNull(NotificationsServiceModule.proxyProvideNotifications(notificationModule, brandNotificationManager(), defaultsPrefs.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DeeplinkParser deeplinkParser() {
    // Nested checks. The leaflet source is null-checked first and then passed to the repository
    // method, whose result is checked again. A null from either module method fails with the same
    // message.
    return Preconditions.checkNotNull(LeafletRepositoryFactory.proxyProvideLeafletRepository(leafletModule, Preconditions.checkNotNull(LeafletSourceFactory.proxyProvideLeafletSource(leafletModule), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method");
  }

  public LeafletDeeplinkParser leafletPresenter() {
    // Wraps the result of a new deeplinkParser() call. It is used when injecting LeafletActivity.
    return Preconditions.checkNotNull(LeafletPresenterFactory.proxyProvideLeafletPresenter(leafletModule, deeplinkParser()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DeviceInfoProvider deviceInfoProvider() {
    // The storage object from the UI providers module and context() feed the device info provider.
    // supportInfoBuilder() rebuilds this on every call.
    return Preconditions.checkNotNull(MainPresenterFactory.proxyProvideMainPresenter(uiProvidersModule, Preconditions.checkNotNull(StorageFactory.proxyProvideStorage(uiProvidersModule), "Cannot return null from a non-@Nullable @Provides method"), context()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SupportInfoBuilder supportInfoBuilder() {
    // Each call builds deviceInfoProvider() again and calls context() twice in total: once inside
    // deviceInfoProvider() and once here.
    return Preconditions.checkNotNull(MainAdapterFactory.proxyProvideAdapter(uiProvidersModule, deviceInfoProvider(), context()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DialogChain dialogChain() {
    // The dialog chain rests on rateUsDialogProvider(), which pulls in the rate-us state and
    // condition. None of that is cached, though the preferences at the bottom are.
    return Preconditions.checkNotNull(RateUsPresenterFactory.proxyProvideRateUsPresenter(rateUsModule, rateUsDialogProvider()), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ConditionalDialogProvider<RateUsDialogFragment> rateUsDialogProvider() {
    // Evaluation order: the rate-us state is created and checked, then rateUsCondition() runs,
    // then the controller is made from both.
    return Preconditions.checkNotNull(RateUsControllerFactory.proxyCreateRateUsController(rateUsModule, Preconditions.checkNotNull(RateUsStateFactory.proxyCreateRateUsState(rateUsModule), "Cannot return null from a non-@Nullable @Provides method"), rateUsCondition()), "Cannot return null from a non-@Nullable @Provides method");
  }

  private RateUsCondition rateUsCondition() {
    // Condition built from the cached session preferences and a new RateAppSettingsProvider.
    return Preconditions.checkNotNull(RateUsPreferencesFactory.proxyCreateRateUsPreferences(rateUsModule, sessionPrefs.get(), rateAppSettingsProvider()), "Cannot return null from a non-@Nullable @Provides method");
  }

  private RateAppSettingsProvider rateAppSettingsProvider() {
    // Constructed with new rather than through a module. Each call wraps the same cached
    // RateAppPreferences, so dialogChain() and the SettingsJobIntentService injection share one
    // underlying preferences object.
    return new RateAppSettingsProvider(rateAppPreferences.get());
  }

  private CleverTapProfile cleverTapProfile() {
    // Separate from the cleverTapProfile field. This path calls the module with the cached
    // Application and another consentCheck() call, and only branchAttributionSync() uses it.
    return Preconditions.checkNotNull(CleverTapFactory.proxyProvideCleverTap(analyticsModule, application.get(), consentCheck()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ConsentCheck consentCheck() {
    // Builds a ConsentCheck on every call. Each one wraps the same cached gdprPrefs.
    return Preconditions.checkNotNull(GdprModule2.proxyProvideGdprBinding(gdprModule, gdprPrefs.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GdprPolicy gdprPolicy() {
    // Used for the ConsentGateActivity and NotificationsActivity injections and for the GDPR
    // presenter. It is rebuilt on each call from the cached gdprPrefs.
    return Preconditions.checkNotNull(GdprPresenterModule.proxyProvideGdprPresenter(gdprModule, gdprPrefs.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AdRequestFactory adRequestFactory() {
    // The ad request factory comes from the GDPR consent factory over another consentCheck() call.
    return Preconditions.checkNotNull(GdprConsentFactory.proxyProvideGdprConsent(gdprModule, consentCheck()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FeedbackFormSender feedbackFormSender() {
    return Preconditions.checkNotNull(FeedbackFactory.proxyProvideFeedback(uiProvidersModule, context()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Clock2 clock() {
    // Returns the cached clock, the same instance the GDPR presenter receives.
    return clock.get();
  }

  @Override
  public HeaderInfoProvider headerInfoProvider() {
    // Header info has four inputs, evaluated in argument order: context(), the cached
    // advertising-id preferences, consentCheck(), and apiConfig(). apiConfig() asks the
    // communication module again rather than reading the apiConfig field.
    return Preconditions.checkNotNull(networkModule.provideAdHeaders(context(), advertisingIdPrefs.get(), consentCheck(), apiConfig()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApiConfig apiConfig() {
    // Calls the stored communication module on each use. Nothing here caches the result.
    return Preconditions.checkNotNull(communicationModule.provideHttpConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AdRepository adRepository() {
    // The ad-server client is made and null-checked first, then wrapped into the repository by the
    // same network module.
    return Preconditions.checkNotNull(networkModule.provideAdServerCommunication(Preconditions.checkNotNull(networkModule.provideAdServerClient(), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ErrorReporter errorReporter() {
    // The error reporter comes from the app-context module, the one module build() refuses to
    // default.
    return Preconditions.checkNotNull(appContextModule.provideAppUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public io.branch.referral.Branch branchReferral() {
    // Asks the stored analytics module for the Branch object on each call.
    return Preconditions.checkNotNull(BranchFactory.proxyProvideBranch(analyticsModule), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BranchAttributionSync branchAttributionSync() {
    // Constructed directly from branchReferral() and cleverTapProfile(). Neither is cached, so
    // each call runs both.
    return new BranchAttributionSync(branchReferral(), cleverTapProfile());
  }

  @Override
  public Navigator secondaryNavigator() {
    // Backed by the three-way combined dependency. RedirectDeepLinkActivity and LeafletActivity
    // are injected with this navigator.
    return Preconditions.checkNotNull(SecondaryNavigatorFactory.provideSecondaryNavigator(routerModule, combinedCouponDependency()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Navigator primaryNavigator() {
    // Uses the four-way combination, which puts the leaflet deep link before the others.
    // AdFragment and VideoFragment are injected with this navigator.
    return Preconditions.checkNotNull(PrimaryNavigatorFactory.providePrimaryNavigator(routerModule, combinedDeepLink()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CouponDependency combinedCouponDependency() {
    // Combines the deep, browser and view links. Each of those calls deepLinkManager(), so one
    // call here asks the module for an IntentResolver three times and calls context() three times.
    return Preconditions.checkNotNull(combinerModule.combineThree(deepLink(), browserDeepLink(), viewDeepLink()), "Cannot return null from a non-@Nullable @Provides method");
  }

  private CouponDependency combinedDeepLink() {
    // Same as the three-way version, with the leaflet link passed first to combineFour. One call
    // performs four deepLinkManager() calls and four context() calls.
    return Preconditions.checkNotNull(combinerModule.combineFour(leafletDeepLink(), deepLink(), browserDeepLink(), viewDeepLink()), "Cannot return null from a non-@Nullable @Provides method");
  }

  private CouponDependency leafletDeepLink() {
    // Like the other link providers, it gets the result of its own deepLinkManager() call rather
    // than a shared resolver.
    return Preconditions.checkNotNull(deepLinkModule.provideLeafletDeepLink(deepLinkManager()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CouponDependency deepLink() {
    return Preconditions.checkNotNull(deepLinkModule.provideDeepLink(deepLinkManager()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CouponDependency browserDeepLink() {
    return Preconditions.checkNotNull(deepLinkModule.provideBrowserDeepLink(deepLinkManager()), "Cannot return null from a non-@Nullable @Provides method");
  }

  private CouponDependency viewDeepLink() {
    return Preconditions.checkNotNull(deepLinkModule.provideViewDeepLink(deepLinkManager()), "Cannot return null from a non-@Nullable @Provides method");
  }

  private IntentResolver deepLinkManager() {
    // Each deep-link provider triggers its own call here, so the module is asked once per
    // dependency.
    return Preconditions.checkNotNull(deepLinkModule.provideDeepLinkManager(context()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ProxiInitializer proxiInitializer() {
    // Needs the cached Application, the cached advertising-id preferences and another
    // consentCheck() call.
    return Preconditions.checkNotNull(ProxiInitializerFactory.proxyProvideInitializer(proxiModule, application.get(), advertisingIdPrefs.get(), consentCheck()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BrandProvider brandPreferences() {
    // BrandProvider and BrandStore are both built from brandPrefsRepository(), which rests on the
    // one cached BrandPrefs.
    return Preconditions.checkNotNull(BrandPrefsInterfaceFactory.proxyProvideBrandPrefsInterface(appModule, brandPrefsRepository()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public BrandStore brandStore() {
    return Preconditions.checkNotNull(BrandPrefsBindingFactory.proxyProvideBrandPrefsBinding(appModule, brandPrefsRepository()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Fully qualified because BrandRepository from the communication package is already imported
   * under the same simple name. This one comes from the brand package.
   */
  private pl.brilevio.kuponi.brand.BrandRepository brandPrefsRepository() {
    return Preconditions.checkNotNull(BrandPrefsRepositoryFactory.proxyProvideBrandPrefsRepository(appModule, brandPrefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  private NotificationsViewModelFactory notificationsViewModelFactory() {
    // Six inputs. The brand-name comparator is null-checked inline and brandNotificationManager()
    // is rebuilt. The other four come from cached providers, so the view model factory shares the
    // repository, schedulers, preferences and sink with the rest of the graph.
    return NotificationsViewModelFactoryProvider.create(brandRepository.get(), schedulerProvider.get(), Preconditions.checkNotNull(DeepLinkProviderModule.proxyProvideBrandNameComparator(comparatorModule), "Cannot return null from a non-@Nullable @Provides method"), brandNotificationManager(), notificationPrefs.get(), compositeSink.get());
  }

  private GdprPresenter gdprPresenter() {
    // Created through its factory's newInstance with the cached gdprPrefs, a new gdprPolicy(), the
    // shared sink and the shared clock.
    return GdprPresenter_Factory.newInstance(gdprPrefs.get(), gdprPolicy(), compositeSink.get(), clock.get());
  }

  private Object settingsFetcher() {
    // Declared as Object and passed straight to the settings injector. It is built from the cached
    // KuponiService on each call.
    return SettingsFetcherFactory.provideSettingsFetcher(kuponiService.get());
  }

  private NotificationsActivity injectNotificationsActivity(NotificationsActivity instance) {
    // Policy injection uses the consent-gate injector, then the notification manager and view
    // model factory are injected. One injection builds brandNotificationManager() twice: once for
    // the field and once inside the view model factory.
    ConsentGateActivity_MembersInjector.injectPolicy(instance, gdprPolicy());
    NotificationsActivityInjector.injectNotificationManager(instance, brandNotificationManager());
    NotificationsActivityInjector.injectViewModelFactory(instance, notificationsViewModelFactory());
    return instance;
  }

  private BillingFragmentHelper injectBillingFragmentHelperInjector(BillingFragmentHelper instance) {
    BillingFragmentHelperInjector_MembersInjector.injectPremiumStore(instance, premiumStore.get());
    // The key store is fetched from the stored storage module at injection time and null-checked.
    // The premium store and schedulers are the cached instances.
    BillingFragmentHelperInjector_MembersInjector.injectKeyStore(instance, Preconditions.checkNotNull(KeyStoreFactory.proxyProvideKeyStore(storageModule), "Cannot return null from a non-@Nullable @Provides method"));
    BillingFragmentHelperInjector_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    return instance;
  }

  private AdvertisingIdJobIntentService injectAdvertisingIdJobIntentService(
      AdvertisingIdJobIntentService instance) {
    // Only the cached advertising-id preferences are injected.
    AdvertisingIdInjector.injectStore(instance, advertisingIdPrefs.get());
    return instance;
  }

  private ConsentGateActivity injectConsentGateActivity(ConsentGateActivity instance) {
    // Gets a GdprPolicy built for this injection from the cached gdprPrefs.
    ConsentGateActivity_MembersInjector.injectPolicy(instance, gdprPolicy());
    return instance;
  }

  private GdprActivity injectGdprActivity(GdprActivity instance) {
    // The presenter is assembled anew for each injected activity. Its inner dependencies other
    // than the policy are cached.
    GdprActivity_MembersInjector.injectPresenter(instance, gdprPresenter());
    return instance;
  }

  private RedirectDeepLinkActivity injectRedirectDeepLinkActivity(
      RedirectDeepLinkActivity instance) {
    // Building the secondary navigator runs three deepLinkManager() calls, as in
    // combinedCouponDependency().
    RedirectDeepLinkActivity_MembersInjector.injectNavigator(instance, secondaryNavigator());
    return instance;
  }

  private AdFragment injectAdFragment(AdFragment instance) {
    // Both ad and video fragments get the primary navigator, each built with four
    // deepLinkManager() calls.
    AdFragmentInjector.setRouter(instance, primaryNavigator());
    return instance;
  }

  private VideoFragment injectVideoFragment(VideoFragment instance) {
    VideoFragmentInjector.setRouter(instance, primaryNavigator());
    return instance;
  }

  private LeafletActivity injectLeafletActivity(LeafletActivity instance) {
    // LeafletActivity receives the leaflet deeplink parser first, then the secondary navigator.
    LeafletActivityMembersInjector.injectDeeplinkParser(instance, leafletPresenter());
    LeafletActivityMembersInjector.injectNavigator(instance, secondaryNavigator());
    return instance;
  }

  private SettingsJobIntentService injectSettingsJobIntentService(
      SettingsJobIntentService instance) {
    // The fetcher, brand store and rate-app settings are injected in this order. brandStore() and
    // rateAppSettingsProvider() run anew but wrap the cached BrandPrefs and RateAppPreferences.
    SettingsInjector.injectSettingsFetcher(instance, settingsFetcher());
    SettingsInjector.injectBrandRepository(instance, brandStore());
    SettingsInjector.injectRateAppSettings(instance, rateAppSettingsProvider());
    return instance;
  }

  /**
   * Callers must set appContextModule on the returned builder before build().
   */
  public static Builder2 builder() {
    return new Builder2();
  }

  /**
   * Holds modules until build(). appContextModule is the only one with a setter, so every other
   * field stays null until build() installs a default instance.
   */
  public static final class Builder2 {
    private AppContextModule appContextModule;

    private PreferencesModule preferencesModule;

    private ComparatorModule comparatorModule;

    private UtilityModule utilityModule;

    private AnalyticsModule analyticsModule;

    private NotificationModule notificationModule;

    private CommunicationModule2 communicationModule;

    private LeafletModule2 leafletModule;

    private UiProvidersModule uiProvidersModule;

    private RateUsModule2 rateUsModule;

    private NetworkModule networkModule;

    private AppModule appModule;

    private UserModule userModule;

    private TimeModule timeModule;

    private DatabaseModule databaseModule;

    private GdprModule gdprModule;

    private StorageModule storageModule;

    private FormatterModule formatterModule;

    private DeepLinkModule deepLinkModule;

    private CombinerModule combinerModule;

    private RouterModule routerModule;

    private ProxiModule proxiModule;

    /**
     * Private, so builders come only from AppComponent2.builder().
     */
    private Builder2() {
    }

    /**
     * Fails fast if appContextModule was never set, since the Application, Context and error
     * reporter all come from it. Any other missing module is default-constructed. The component is
     * returned typed as StorageComponent.
     */
    public StorageComponent build() {
      if (appContextModule == null) {
        // The message names the required module through getCanonicalName().
        throw new IllegalStateException(AppContextModule.class.getCanonicalName() + " must be set");
      }
      // With no setter for these modules, each null check passes on the first build() and installs
      // a new default. A second build() on the same builder reuses those defaults, so the two
      // components share module objects but not their cached providers.
      if (gdprModule == null) {
        this.gdprModule = new GdprModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (comparatorModule == null) {
        this.comparatorModule = new ComparatorModule();
      }
      if (communicationModule == null) {
        this.communicationModule = new CommunicationModule2();
      }
      if (utilityModule == null) {
        this.utilityModule = new UtilityModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (formatterModule == null) {
        this.formatterModule = new FormatterModule();
      }
      if (deepLinkModule == null) {
        this.deepLinkModule = new DeepLinkModule();
      }
      if (combinerModule == null) {
        this.combinerModule = new CombinerModule();
      }
      if (routerModule == null) {
        this.routerModule = new RouterModule();
      }
      if (leafletModule == null) {
        this.leafletModule = new LeafletModule2();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (timeModule == null) {
        this.timeModule = new TimeModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (uiProvidersModule == null) {
        this.uiProvidersModule = new UiProvidersModule();
      }
      if (rateUsModule == null) {
        this.rateUsModule = new RateUsModule2();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (proxiModule == null) {
        this.proxiModule = new ProxiModule();
      }
      // The constructor runs initialize, which wires every provider from this builder's modules.
      return new AppComponent2(this);
    }

    public Builder2 appContextModule(AppContextModule appContextModule) {
      // Null is rejected here with a NullPointerException, so build() fails only when the module
      // was never set, not when it was set to null.
      this.appContextModule = Preconditions.checkNotNull(appContextModule);
      return this;
    }
  }
}
