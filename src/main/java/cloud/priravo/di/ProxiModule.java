/*
 * Holds the host Application and the API key and offers one factory method per SDK binding. Each
 * method builds a fresh object per call, so sharing relies on the caller caching the result, as
 * ComponentBuilder does with DoubleCheck. Some bindings can be null: locationUpdater returns null
 * when the LocationService holds no LocationManager, and locationDispatcher then returns null as
 * well. Consumers of either binding must therefore accept null. The API key is used only by the
 * backend client built in retrofitApiService.
 */
package cloud.priravo.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;

import cloud.priravo.analytics.AnalyticsTracker;
import cloud.priravo.analytics.database.AnalyticsDatabase;
import cloud.priravo.job.JobScheduler2;
import cloud.priravo.job.v14.AlarmJobScheduler;
import cloud.priravo.job.v23.JobInfoScheduler;
import cloud.priravo.sdk.ProxiCore;
import cloud.priravo.sdk.action.Action;
import cloud.priravo.sdk.internal.AndroidPlatform;
import cloud.priravo.sdk.internal.AndroidPlatformIdentifier;
import cloud.priravo.sdk.internal.BluetoothHandlerHolder;
import cloud.priravo.sdk.internal.GsonFileManager;
import cloud.priravo.sdk.internal.interfaces.BluetoothPlatform;
import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.FileManager;
import cloud.priravo.sdk.internal.interfaces.HandlerManager;
import cloud.priravo.sdk.internal.interfaces.Platform;
import cloud.priravo.sdk.internal.interfaces.PlatformIdentifier;
import cloud.priravo.sdk.internal.transport.RetrofitApiServiceImpl;
import cloud.priravo.sdk.internal.transport.TransportClient;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;
import cloud.priravo.sdk.location.LocationDispatcher;
import cloud.priravo.sdk.location.LocationService;
import cloud.priravo.sdk.location.LocationUpdater;
import cloud.priravo.sdk.notification.NotificationHelper;
import cloud.priravo.sdk.resolver.ProxiResolver;
import cloud.priravo.sdk.scanner.BeaconScanner;
import cloud.priravo.sdk.settings.SettingsManager;
import cloud.priravo.sdk.wifi.WiFiLocationManager;
import cloud.priravo.utils.MetaDataReader;
import cloud.priravo.utils.serializers.ActionSerializer;
import cloud.priravo.utils.serializers.UriSerializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The SDK's bindings for one host application and API key.
 */
public class ProxiModule {

    /**
     * Where the platform backend is: a system property of this name, else the host's manifest
     * meta-data of this name. Without either, backend calls fail and are retried by the jobs.
     */
    public static final String BASE_URL_KEY = "cloud.priravo.sdk.BASE_URL";

    /**
     * The file name read by sharedPreferences(). In ComponentBuilder the resulting object is
     * shared by the platform identifier, the location dispatcher, AnalyticsTracker and ProxiCore.
     */
    static final String PREFERENCES_NAME = "cloud.priravo.sdk";

    private final Application application;
    private final String apiKey;

    public ProxiModule(Application application, String apiKey) {
        this.application = application;
        this.apiKey = apiKey;
    }

    /**
     * Returns the Application itself, so every consumer holds the application context rather than
     * an Activity.
     */
    Context context() {
        return application;
    }

    Clock clock() {
        // Returns wall-clock milliseconds, so values jump if the device time is changed.
        // AnalyticsTracker stores these values as upload times.
        return new Clock() {
            @Override
            public long now() {
                return System.currentTimeMillis();
            }
        };
    }

    /**
     * Plain Gson, for the SDK's own preferences.
     */
    Gson gson() {
        return new Gson();
    }

    /**
     * Gson for the backend's JSON, the files and the job data: only @Expose fields, actions by
     * their "type", Uris as strings.
     */
    Gson customGson() {
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(Action.class, new ActionSerializer())
                .registerTypeHierarchyAdapter(Uri.class, new UriSerializer())
                .create();
    }

    /**
     * Also called directly by retrofitApiService, which then gets a new MetaDataReader rather than
     * the component's shared one.
     */
    MetaDataReader appUtils(Context context) {
        return new MetaDataReader(context);
    }

    FileManager fileManager(Context context, Gson gson) {
        return new GsonFileManager(context, gson);
    }

    BluetoothHandlerHolder internalSession(Context context) {
        return new BluetoothHandlerHolder(context);
    }

    JobScheduler2 jobScheduler(Context context) {
        // Uses JobInfoScheduler from API 23 (M) upward and AlarmJobScheduler below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new JobInfoScheduler(context);
        }
        return new AlarmJobScheduler(context);
    }

    /**
     * Null without location updates.
     */
    LocationDispatcher locationDispatcher(Context context, SettingsManager settingsManager,
                                          SharedPreferences sharedPreferences, Gson gson,
                                          LocationUpdater locationUpdater) {
        // No updater means no dispatcher, and through ComponentBuilder this null is passed on into
        // ProxiCore as its location tracker.
        if (locationUpdater == null) {
            return null;
        }
        return new LocationDispatcher(context, settingsManager, sharedPreferences, gson, locationUpdater);
    }

    LocationManager locationManager(Context context) {
        // Context.getSystemService returns null when the service is unavailable. The result is
        // passed into LocationService without a check.
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    LocationService locationService(LocationManager locationManager, SettingsManager settingsManager) {
        return new LocationService(locationManager, settingsManager);
    }

    /**
     * Null on a device without a location service.
     */
    LocationUpdater locationUpdater(Context context, LocationService locationService,
                                    BluetoothHandlerHolder internalSession) {
        // The check goes through the LocationService rather than the LocationManager binding.
        // Without a manager, no updater is built.
        if (locationService.getLocationManager() == null) {
            return null;
        }
        return new LocationUpdater(context, locationService, internalSession);
    }

    NotificationHelper notificationHelper(Context context, MetaDataReader appUtils) {
        return new NotificationHelper(context, appUtils);
    }

    Platform platform(Context context) {
        return new AndroidPlatform(context);
    }

    PlatformIdentifier platformIdentifier(Context context, SharedPreferences sharedPreferences) {
        return new AndroidPlatformIdentifier(context, sharedPreferences);
    }

    ProxiCore proxiCore(Transport transport, HandlerManager handlerManager, Clock clock,
                        BluetoothPlatform bluetoothPlatform, ProxiResolver resolver) {
        return new ProxiCore(transport, handlerManager, clock, bluetoothPlatform, resolver);
    }

    ProxiResolver resolver() {
        return new ProxiResolver();
    }

    RetrofitApiServiceImpl retrofitApiService(Context context, Gson gson, PlatformIdentifier platformIdentifier) {
        // A system property takes precedence over manifest meta-data, so when both are set the
        // manifest value is ignored. If neither is set, baseUrl stays null and is passed on as it
        // is.
        String baseUrl = System.getProperty(BASE_URL_KEY);
        if (baseUrl == null) {
            baseUrl = appUtils(context).getString(BASE_URL_KEY);
        }
        // platform(context) builds a separate AndroidPlatform just to read the user agent; it is
        // not the component's Platform instance.
        return new RetrofitApiServiceImpl(baseUrl, apiKey, platform(context).getUserAgent(), gson, platformIdentifier);
    }

    BeaconScanner scanner(SettingsManager settingsManager, Clock clock, FileManager fileManager,
                          HandlerManager handlerManager, BluetoothPlatform bluetoothPlatform,
                          BluetoothHandlerHolder bluetoothHandler) {
        return new BeaconScanner(settingsManager, clock, fileManager, handlerManager, bluetoothPlatform, bluetoothHandler);
    }

    SettingsManager settingsManager(Transport transport, FileManager fileManager) {
        return new SettingsManager(transport, fileManager);
    }

    SharedPreferences sharedPreferences(Context context) {
        // MODE_PRIVATE keeps the file accessible only to the host app's user ID.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    Transport transport(RetrofitApiServiceImpl retrofitApiService, Clock clock, FileManager fileManager) {
        return new TransportClient(retrofitApiService, clock, fileManager);
    }

    WiFiLocationManager wiFiLocationManager(Context context) {
        WiFiLocationManager wiFiLocationManager = new WiFiLocationManager();
        // init(context) runs before the manager is returned, so no consumer receives it before
        // initialization.
        wiFiLocationManager.init(context);
        return wiFiLocationManager;
    }

    AnalyticsTracker analyticsTracker(Transport transport, Clock clock, HandlerManager handlerManager,
                                      SharedPreferences sharedPreferences, Gson gson,
                                      AnalyticsDatabase analyticsDatabase) {
        return new AnalyticsTracker(transport, clock, handlerManager, sharedPreferences, gson, analyticsDatabase);
    }
}
