/*
 * Implements AppComponent by turning each ProxiModule and AppModule factory method into a
 * Provider, built in the constructor and chained so that a provider receives the providers of its
 * dependencies. Objects are obtained when an inject method calls get(), which asks each
 * DoubleCheck for its cached value or builds that value first. The inject methods copy those
 * objects into their targets through the Injector helper classes, and those with nothing to set
 * are empty. A component is obtained with builder().proxiModule(...).build().
 */
package cloud.priravo.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;

import cloud.priravo.analytics.AnalyticsTracker;
import cloud.priravo.analytics.database.AnalyticsDatabase;
import cloud.priravo.job.JobScheduler2;
import cloud.priravo.job.handlers.BeaconEventJob;
import cloud.priravo.job.handlers.BeaconEventJobInjector;
import cloud.priravo.job.handlers.HistoryUploadJob;
import cloud.priravo.job.handlers.HistoryUploadJobInjector;
import cloud.priravo.job.handlers.LayoutUpdateJob;
import cloud.priravo.job.handlers.LayoutUpdateJobInjector;
import cloud.priravo.job.handlers.ScannerMessageJob;
import cloud.priravo.job.handlers.ScannerMessageJobInjector;
import cloud.priravo.job.handlers.SettingsUpdateJob;
import cloud.priravo.job.handlers.SettingsUpdateJobInjector;
import cloud.priravo.job.v14.BootReceiverInjector;
import cloud.priravo.job.v14.OnBootCompletedReceiver;
import cloud.priravo.sdk.ComponentInjector;
import cloud.priravo.sdk.ProxiCore;
import cloud.priravo.sdk.internal.BluetoothHandlerHolder;
import cloud.priravo.sdk.internal.InternalRunner;
import cloud.priravo.sdk.internal.interfaces.BluetoothPlatform;
import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.FileManager;
import cloud.priravo.sdk.internal.interfaces.HandlerManager;
import cloud.priravo.sdk.internal.interfaces.Platform;
import cloud.priravo.sdk.internal.interfaces.PlatformIdentifier;
import cloud.priravo.sdk.internal.transport.RetrofitApiServiceImpl;
import cloud.priravo.sdk.internal.transport.TransportClient;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;
import cloud.priravo.sdk.location.GeofenceReceiver;
import cloud.priravo.sdk.location.GeofenceReceiverInjector;
import cloud.priravo.sdk.location.LocationDispatcher;
import cloud.priravo.sdk.location.LocationService;
import cloud.priravo.sdk.location.LocationUpdater;
import cloud.priravo.sdk.notification.ActionReceiver;
import cloud.priravo.sdk.notification.NotificationHelper;
import cloud.priravo.sdk.receivers.ProxiCloudCodeReceiver;
import cloud.priravo.sdk.receivers.ScannerBroadcastReceiver;
import cloud.priravo.sdk.receivers.ScannerBroadcastReceiverInjector;
import cloud.priravo.sdk.resolver.ProxiResolver;
import cloud.priravo.sdk.scanner.BeaconScanner;
import cloud.priravo.sdk.scanner.ScannerCallback;
import cloud.priravo.sdk.services.HostApplicationInBackgroundService;
import cloud.priravo.sdk.services.HostApplicationInForegroundService;
import cloud.priravo.sdk.services.HostBackgroundServiceInjector;
import cloud.priravo.sdk.services.HostForegroundServiceInjector;
import cloud.priravo.sdk.services.NotifyConversionStatusInjector;
import cloud.priravo.sdk.services.NotifyConversionStatusService;
import cloud.priravo.sdk.services.PermissionService;
import cloud.priravo.sdk.services.PermissionServiceInjector;
import cloud.priravo.sdk.services.SetAdvertisingIdentifierInjector;
import cloud.priravo.sdk.services.SetAdvertisingIdentifierService;
import cloud.priravo.sdk.services.SetAttributesService;
import cloud.priravo.sdk.services.SetAttributesServiceInjector;
import cloud.priravo.sdk.services.SetLoggingService;
import cloud.priravo.sdk.services.SetLoggingServiceInjector;
import cloud.priravo.sdk.services.UpdateSettingsService;
import cloud.priravo.sdk.services.UpdateSettingsServiceInjector;
import cloud.priravo.sdk.services.UploadAnalyticsService;
import cloud.priravo.sdk.services.UploadAnalyticsServiceInjector;
import cloud.priravo.sdk.settings.SettingsManager;
import cloud.priravo.sdk.wifi.WiFiLocationManager;
import cloud.priravo.utils.MetaDataReader;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The SDK component, wired by hand from the di factories. Every stateful binding is created once
 * per component. The plain Gson serves the preferences and the analytics; the custom Gson (only
 * exposed fields, with the Action and Uri adapters) serves the backend, the files and the job
 * data. ProxiCore is injected and initialized when first asked for.
 */
public final class ComponentBuilder implements AppComponent {

    /**
     * Each field is assigned once in the constructor. All of them except contextProvider are
     * DoubleCheck wrappers that cache their first result.
     */
    private Provider<Context> contextProvider;
    private Provider<Clock> clockProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Gson> customGsonProvider;
    private Provider<MetaDataReader> metaDataReaderProvider;
    private Provider<FileManager> fileManagerProvider;
    private Provider<BluetoothHandlerHolder> bluetoothHandlerProvider;
    private Provider<JobScheduler2> jobSchedulerProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<Platform> platformProvider;
    private Provider<PlatformIdentifier> platformIdentifierProvider;
    private Provider<RetrofitApiServiceImpl> retrofitApiServiceProvider;
    private Provider<Transport> transportProvider;
    private Provider<SettingsManager> settingsManagerProvider;
    private Provider<HandlerManager> handlerManagerProvider;
    private Provider<BluetoothPlatform> bluetoothPlatformProvider;
    private Provider<AnalyticsDatabase> analyticsDatabaseProvider;
    private Provider<ProxiResolver> resolverProvider;
    private Provider<BeaconScanner> scannerProvider;
    private Provider<LocationManager> locationManagerProvider;
    private Provider<LocationService> locationServiceProvider;
    private Provider<LocationUpdater> locationUpdaterProvider;
    private Provider<LocationDispatcher> locationDispatcherProvider;
    private Provider<WiFiLocationManager> wiFiLocationManagerProvider;
    private Provider<NotificationHelper> notificationHelperProvider;
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    private Provider<ProxiCore> proxiCoreProvider;

    /**
     * Assignment order matters because each factory receives the current value of the provider
     * fields it depends on. A provider must therefore be assigned before any line that passes it
     * on. Moving the fileManagerProvider line above customGsonProvider, for example, would hand
     * its factory a null. The anonymous providers below read fields only when get() runs, so this
     * order does not constrain them.
     */
    private ComponentBuilder(Builder builder) {
        // The modules are captured as final locals so the anonymous providers can still use them
        // after construction.
        final ProxiModule module = builder.proxiModule;
        final AppModule appModule = builder.appModule;
        // This provider is not wrapped in DoubleCheck, so every get() goes back to the factory.
        // ProxiModule.context() returns one Application object on every call.
        contextProvider = ContextFactory.create(module);
        // DoubleCheck caches the first value using double-checked locking. One Clock therefore
        // serves every consumer, even when several threads request it first at the same time.
        clockProvider = DoubleCheck.provider(ClockFactory.create(module));
        gsonProvider = DoubleCheck.provider(GsonFactory.create(module));
        // There are two distinct Gson providers, and both bind the plain Gson type. A consumer's
        // Gson is decided by which provider it is handed, not by its type.
        customGsonProvider = DoubleCheck.provider(CustomGsonFactory.create(module));
        metaDataReaderProvider = DoubleCheck.provider(AppUtilsFactory.create(module, contextProvider));
        fileManagerProvider = DoubleCheck.provider(FileManagerFactory.create(module, contextProvider, customGsonProvider));
        bluetoothHandlerProvider = DoubleCheck.provider(InternalSessionFactory.create(module, contextProvider));
        jobSchedulerProvider = DoubleCheck.provider(JobSchedulerFactory.create(module, contextProvider));
        sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(module, contextProvider));
        platformProvider = DoubleCheck.provider(PlatformFactory.create(module, contextProvider));
        // Depends on the shared preferences binding, which is why it comes after
        // sharedPreferencesProvider.
        platformIdentifierProvider = DoubleCheck.provider(
                PlatformIdentifierFactory.create(module, contextProvider, sharedPreferencesProvider));
        retrofitApiServiceProvider = DoubleCheck.provider(
                RetrofitApiServiceFactory.create(module, contextProvider, customGsonProvider, platformIdentifierProvider));
        // Transport depends on the Retrofit service, the clock and the file manager.
        // SettingsManager, AnalyticsTracker and ProxiCore are all given this one Transport
        // provider.
        transportProvider = DoubleCheck.provider(
                TransportFactory.create(module, retrofitApiServiceProvider, clockProvider, fileManagerProvider));
        settingsManagerProvider = DoubleCheck.provider(
                SettingsFactory.create(module, transportProvider, fileManagerProvider));
        // AppModule bindings have no factory classes, so they are adapted inline here. The
        // DoubleCheck wrapper makes appModule.handlerManager() run only once, giving the whole
        // component a single InternalRunner.
        handlerManagerProvider = DoubleCheck.provider(new Provider<HandlerManager>() {
            @Override
            public HandlerManager get() {
                return appModule.handlerManager();
            }
        });
        bluetoothPlatformProvider = DoubleCheck.provider(new Provider<BluetoothPlatform>() {
            @Override
            public BluetoothPlatform get() {
                return appModule.bluetoothPlatform();
            }
        });
        // The database is built on the first get(), with the context read at that moment.
        // AnalyticsFactory is the only consumer of this provider here.
        analyticsDatabaseProvider = DoubleCheck.provider(new Provider<AnalyticsDatabase>() {
            @Override
            public AnalyticsDatabase get() {
                return appModule.analyticsDatabase(contextProvider.get());
            }
        });
        resolverProvider = DoubleCheck.provider(ResolverFactory.create(module));
        // The scanner shares handlerManagerProvider with AnalyticsTracker and ProxiCore, so all
        // three receive the same HandlerManager instance.
        scannerProvider = DoubleCheck.provider(ScannerFactory.create(module, settingsManagerProvider, clockProvider,
                fileManagerProvider, handlerManagerProvider, bluetoothPlatformProvider, bluetoothHandlerProvider));
        locationManagerProvider = DoubleCheck.provider(LocationManagerFactory.create(module, contextProvider));
        locationServiceProvider = DoubleCheck.provider(
                LocationSourceFactory.create(module, locationManagerProvider, settingsManagerProvider));
        // The updater may resolve to null (see ProxiModule.locationUpdater). DoubleCheck caches
        // that null like any other value, so the factory is not retried.
        locationUpdaterProvider = DoubleCheck.provider(
                LocationUpdaterFactory.create(module, contextProvider, locationServiceProvider, bluetoothHandlerProvider));
        // The dispatcher gets the plain Gson, unlike the file manager and the backend client.
        locationDispatcherProvider = DoubleCheck.provider(LocationDispatcherFactory.create(module, contextProvider,
                settingsManagerProvider, sharedPreferencesProvider, gsonProvider, locationUpdaterProvider));
        wiFiLocationManagerProvider = DoubleCheck.provider(WiFiLocationManagerFactory.create(module, contextProvider));
        notificationHelperProvider = DoubleCheck.provider(
                NotificationFactory.create(module, contextProvider, metaDataReaderProvider));
        // AnalyticsTracker also gets the plain Gson, which it uses only to log batch sizes.
        analyticsTrackerProvider = DoubleCheck.provider(AnalyticsFactory.create(module, transportProvider,
                clockProvider, handlerManagerProvider, sharedPreferencesProvider, gsonProvider, analyticsDatabaseProvider));
        // ProxiCore is created with only its constructor dependencies, then filled by
        // inject(ProxiCore) and initialized before DoubleCheck caches it. Because the wrapper
        // caches the result, injection and initialize() run once per component, on whichever
        // thread asks first.
        proxiCoreProvider = DoubleCheck.provider(new Provider<ProxiCore>() {
            @Override
            public ProxiCore get() {
                ProxiCore core = ProxiSdkFactory.provideInstance(module, transportProvider, handlerManagerProvider,
                        clockProvider, bluetoothPlatformProvider, resolverProvider);
                // inject(core) pulls the scanner, settings, analytics and the other collaborators,
                // creating each on first use. It runs before initialize(), so initialize() sees
                // every field that inject(ProxiCore) sets.
                inject(core);
                core.initialize();
                return core;
            }
        });
    }

    /**
     * This is the only way to obtain a Builder, because the Builder constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(AnalyticsTracker target) {
        // built by its constructor; nothing to inject
    }

    @Override
    public void inject(BeaconEventJob target) {
        // The first call to any method that injects ProxiCore, this one included, builds and
        // initializes the core. The job also receives the custom Gson, the one with the Action
        // adapter registered.
        BeaconEventJobInjector.injectCore(target, proxiCoreProvider.get());
        BeaconEventJobInjector.injectGson(target, customGsonProvider.get());
    }

    @Override
    public void inject(ScannerMessageJob target) {
        ScannerMessageJobInjector.injectCore(target, proxiCoreProvider.get());
    }

    @Override
    public void inject(LayoutUpdateJob target) {
        LayoutUpdateJobInjector.injectCore(target, proxiCoreProvider.get());
    }

    @Override
    public void inject(SettingsUpdateJob target) {
        SettingsUpdateJobInjector.injectCore(target, proxiCoreProvider.get());
    }

    @Override
    public void inject(HistoryUploadJob target) {
        HistoryUploadJobInjector.injectCore(target, proxiCoreProvider.get());
    }

    @Override
    public void inject(OnBootCompletedReceiver target) {
        BootReceiverInjector.injectCore(target, proxiCoreProvider.get());
    }

    @Override
    public void inject(ProxiCore target) {
        // Sets sixteen collaborators in one pass, and any that have not been built yet are created
        // by their DoubleCheck providers here. The location tracker may be null on a device
        // without a location service.
        ComponentInjector.setBeaconScanner(target, scannerProvider.get());
        ComponentInjector.setSettingsManager(target, settingsManagerProvider.get());
        ComponentInjector.setAnalytics(target, analyticsTrackerProvider.get());
        ComponentInjector.setContext(target, contextProvider.get());
        ComponentInjector.setFileManager(target, fileManagerProvider.get());
        ComponentInjector.setInternalCore(target, bluetoothHandlerProvider.get());
        ComponentInjector.setLocationService(target, locationServiceProvider.get());
        ComponentInjector.setPlatform(target, platformProvider.get());
        ComponentInjector.setPreferences(target, sharedPreferencesProvider.get());
        ComponentInjector.setJobScheduler(target, jobSchedulerProvider.get());
        ComponentInjector.setLocationTracker(target, locationDispatcherProvider.get());
        ComponentInjector.setWiFiLocationManager(target, wiFiLocationManagerProvider.get());
        // setGson receives the custom Gson and setOtherGson the plain one. Swapping them would
        // change which serializer ProxiCore uses for each purpose.
        ComponentInjector.setGson(target, customGsonProvider.get());
        ComponentInjector.setOtherGson(target, gsonProvider.get());
        ComponentInjector.setNotificationHelper(target, notificationHelperProvider.get());
        ComponentInjector.setUtils(target, metaDataReaderProvider.get());
    }

    @Override
    public void inject(InternalRunner target) {
        // built by AppModule; nothing to inject
    }

    @Override
    public void inject(TransportClient target) {
        // built by its constructor; nothing to inject
    }

    @Override
    public void inject(GeofenceReceiver target) {
        GeofenceReceiverInjector.injectCore(target, proxiCoreProvider.get());
    }

    @Override
    public void inject(ActionReceiver target) {
        // has no injected members
    }

    @Override
    public void inject(NotificationHelper target) {
        // built by its constructor; nothing to inject
    }

    @Override
    public void inject(ProxiCloudCodeReceiver target) {
        // has no injected members
    }

    @Override
    public void inject(ScannerBroadcastReceiver target) {
        ScannerBroadcastReceiverInjector.injectCore(target, proxiCoreProvider.get());
    }

    @Override
    public void inject(ScannerCallback target) {
        // a callback has no injected members
    }

    @Override
    public void inject(HostApplicationInBackgroundService target) {
        HostBackgroundServiceInjector.injectSdk(target, proxiCoreProvider.get());
    }

    @Override
    public void inject(HostApplicationInForegroundService target) {
        HostForegroundServiceInjector.injectSdk(target, proxiCoreProvider.get());
    }

    @Override
    public void inject(NotifyConversionStatusService target) {
        NotifyConversionStatusInjector.injectSdk(target, proxiCoreProvider.get());
    }

    @Override
    public void inject(PermissionService target) {
        PermissionServiceInjector.injectSdk(target, proxiCoreProvider.get());
    }

    @Override
    public void inject(SetAdvertisingIdentifierService target) {
        // Unlike every other non-empty inject method, this one does not request ProxiCore.
        // Handling this service therefore never creates or initializes the core.
        SetAdvertisingIdentifierInjector.injectPlatformIdentifier(target, platformIdentifierProvider.get());
    }

    @Override
    public void inject(SetAttributesService target) {
        SetAttributesServiceInjector.injectSdk(target, proxiCoreProvider.get());
    }

    @Override
    public void inject(SetLoggingService target) {
        SetLoggingServiceInjector.injectSdk(target, proxiCoreProvider.get());
    }

    @Override
    public void inject(UpdateSettingsService target) {
        UpdateSettingsServiceInjector.injectSdk(target, proxiCoreProvider.get());
    }

    @Override
    public void inject(UploadAnalyticsService target) {
        UploadAnalyticsServiceInjector.injectSdk(target, proxiCoreProvider.get());
    }

    @Override
    public void inject(SettingsManager target) {
        // built by its constructor; nothing to inject
    }

    /**
     * Collects the two modules for build(). Each setter overwrites the previous value, and passing
     * null resets that module to unset.
     */
    public static final class Builder {
        private ProxiModule proxiModule;
        private AppModule appModule;

        private Builder() {
        }

        public Builder proxiModule(ProxiModule proxiModule) {
            this.proxiModule = proxiModule;
            return this;
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        /**
         * The ProxiModule has no default: it carries the application and the API key.
         */
        public AppComponent build() {
            // The check runs here so a missing module fails at build time rather than at the first
            // get(). The message reads, for example, "cloud.priravo.di.ProxiModule must be set".
            if (proxiModule == null) {
                throw new IllegalStateException(ProxiModule.class.getCanonicalName() + " must be set");
            }
            // A missing AppModule is replaced by a default one, so callers may set only the
            // ProxiModule.
            if (appModule == null) {
                appModule = new AppModule();
            }
            // Each build() makes a new component with its own caches. Two components would
            // therefore hold separate ProxiCores and separate database instances.
            return new ComponentBuilder(this);
        }
    }
}
