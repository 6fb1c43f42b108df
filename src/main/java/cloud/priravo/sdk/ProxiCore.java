/*
 * Connects the beacon scanner, location dispatcher and WiFi manager to the resolver, analytics and
 * notifications, and keeps layout and settings fresh through the job scheduler. The
 * package-visible fields are assigned from outside and must all be set before initialize runs; it
 * registers the listeners, restores the stored layout, schedules the jobs and starts scanning.
 * Scan events reach onScanEvent, where WiFi spot changes arrive as events built by onSpotChanged.
 * Each event is recorded, resolved with a single timestamp, and presented at once through
 * handleBeaconEvent or deferred as a PRESENT_BEACON_EVENT_JOB. Network fetches run on the
 * handlerManager thread, while every call to the WiFi manager is posted to the main looper.
 */
package cloud.priravo.sdk;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.os.Handler;
import android.os.Looper;

import cloud.priravo.analytics.AnalyticsTracker;
import cloud.priravo.analytics.model.ActionConversion;
import cloud.priravo.job.JobScheduler2;
import cloud.priravo.sdk.internal.BluetoothHandlerHolder;
import cloud.priravo.sdk.internal.interfaces.BluetoothPlatform;
import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.FileManager;
import cloud.priravo.sdk.internal.interfaces.HandlerManager;
import cloud.priravo.sdk.internal.interfaces.Platform;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;
import cloud.priravo.sdk.location.LocationDispatcher;
import cloud.priravo.sdk.location.LocationService;
import cloud.priravo.sdk.model.BeaconId;
import cloud.priravo.sdk.model.Layout;
import cloud.priravo.sdk.notification.NotificationHelper;
import cloud.priravo.sdk.receivers.ScannerBroadcastReceiver;
import cloud.priravo.sdk.resolver.BeaconEvent;
import cloud.priravo.sdk.resolver.ProxiResolver;
import cloud.priravo.sdk.scanner.BeaconScanner;
import cloud.priravo.sdk.scanner.ScanEvent;
import cloud.priravo.sdk.settings.Settings;
import cloud.priravo.sdk.settings.SettingsManager;
import cloud.priravo.sdk.wifi.WiFiLocationManager;
import cloud.priravo.sdk.wifi.WiFiScanListener;
import cloud.priravo.utils.MetaDataReader;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * The SDK engine. Scan events from the beacon scanner, the WiFi networks and the geofences are
 * recorded and resolved against the layout; the resulting actions are presented at once or,
 * when delayed, through the PRESENT_BEACON_EVENT_JOB. Layout, settings and history are kept in
 * step with the backend by repeating jobs.
 */
public class ProxiCore implements BeaconScanner.Listener, LocationDispatcher.Listener, WiFiScanListener {

    /**
     * These are the job names given to jobScheduler. PRESENT_BEACON_EVENT_JOB carries a
     * BeaconEvent serialized with gson as its data, and SEND_SCANNER_MESSAGE_JOB carries a scanner
     * message number as a decimal string.
     */
    public static final String PRESENT_BEACON_EVENT_JOB = "PRESENT_BEACON_EVENT_JOB";
    public static final String UPDATE_LAYOUT_JOB = "UPDATE_LAYOUT_JOB";
    public static final String UPDATE_SETTINGS_JOB = "UPDATE_SETTINGS_JOB";
    public static final String UPLOAD_HISTORY_JOB = "UPLOAD_HISTORY_JOB";
    public static final String SEND_SCANNER_MESSAGE_JOB = "SEND_SCANNER_MESSAGE_JOB";

    /**
     * Manifest meta-data of the host: whether logging is on until setLoggingEnabled is called.
     */
    public static final String META_LOGGING = "cloud.priravo.sdk.LOGGING";

    /**
     * This is the preference key written by setLoggingEnabled. Once it is stored, its value takes
     * precedence over the META_LOGGING manifest default when initialize reads it.
     */
    static final String KEY_LOGGING = "loggingEnabled";
    /**
     * The last layout fetched is kept in this file through fileManager. updateLayout rewrites it
     * and initialize reads it back.
     */
    static final String LAYOUT_FILE = "layout.json";

    /**
     * None of these fields is set by the constructor, so they have to be assigned before
     * initialize. locationTracker is the only one the code checks for null, which makes it
     * optional.
     */
    BeaconScanner beaconScanner;
    SettingsManager settingsManager;
    AnalyticsTracker analytics;
    Context context;
    FileManager fileManager;
    BluetoothHandlerHolder internalCore;
    LocationService locationService;
    Platform platform;
    SharedPreferences preferences;
    JobScheduler2 jobScheduler;
    LocationDispatcher locationTracker;
    WiFiLocationManager wiFiLocationManager;
    /**
     * gson serializes the deferred beacon events handed to the job scheduler, while otherGson is
     * used only to log the beacon id in handleBeaconEvent.
     */
    Gson gson;
    Gson otherGson;
    NotificationHelper notificationHelper;
    MetaDataReader utils;

    private final Transport transport;
    private final HandlerManager handlerManager;
    private final Clock clock;
    private final BluetoothPlatform bluetoothPlatform;
    private final ProxiResolver resolver;
    /**
     * Runnables posted here run on the main looper, and the WiFi manager is called through it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The constructor only stores the five collaborators; initialize does all the wiring and
     * starting.
     */
    public ProxiCore(Transport transport, HandlerManager handlerManager, Clock clock,
                     BluetoothPlatform bluetoothPlatform, ProxiResolver resolver) {
        this.transport = transport;
        this.handlerManager = handlerManager;
        this.clock = clock;
        this.bluetoothPlatform = bluetoothPlatform;
        this.resolver = resolver;
    }

    /**
     * Runs once, after the fields are injected: restores the stored layout, schedules the jobs
     * and starts scanning. Without a stored layout it asks the backend for one.
     */
    public void initialize() {
        // A stored preference wins over the manifest meta-data, and the default is false. For
        // example, with no preference and META_LOGGING set to true, logging starts enabled.
        SdkLogger.logger.setEnabled(preferences.getBoolean(KEY_LOGGING, utils.getBoolean(META_LOGGING, false)));
        beaconScanner.setListener(this);
        // Delayed scanner messages become persisted jobs. The delay is passed through unchanged
        // and the message number is turned into a string, so schedule(3, 1000) becomes a
        // SEND_SCANNER_MESSAGE_JOB after 1000 ms with the data "3".
        beaconScanner.setMessageScheduler(new BeaconScanner.MessageScheduler() {
            @Override
            public void schedule(int message, long delayMillis) {
                jobScheduler.scheduleWithData(SEND_SCANNER_MESSAGE_JOB, delayMillis, String.valueOf(message));
            }
        });
        if (locationTracker != null) {
            locationTracker.setListener(this);
        }
        wiFiLocationManager.addListener(this);
        // The receiver gets the system broadcasts for Bluetooth adapter state changes.
        context.registerReceiver(new ScannerBroadcastReceiver(), new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

        // The stored layout is applied before scanning starts, so the first scan events resolve
        // against it. read returns null when the file is absent or unreadable.
        Layout layout = fileManager.read(LAYOUT_FILE, Layout.class);
        if (layout != null) {
            applyLayout(layout);
        }
        scheduleJobs();
        prepareScanner();
        startScanner();
        // The backend is asked only when nothing was stored. The fetch is posted to the background
        // thread, so it finishes after scanning has already started.
        if (layout == null) {
            updateLayout();
        }
    }

    /**
     * Schedules the repeating jobs that are not pending yet.
     */
    public void scheduleJobs() {
        Settings settings = settingsManager.getSettings();
        jobScheduler.schedule(UPDATE_LAYOUT_JOB, settings.getLayoutUpdateInterval());
        jobScheduler.schedule(UPDATE_SETTINGS_JOB, settings.getSettingsUpdateInterval());
        jobScheduler.schedule(UPLOAD_HISTORY_JOB, settings.getHistoryUploadInterval());
    }

    public void handleBeaconEvent(BeaconEvent beaconEvent) {
        // This overwrites the planned presentation time with the time the event is actually shown,
        // so analytics record the real moment.
        beaconEvent.setPresentationTime(clock.now());
        SdkLogger.logger.debug("Presenting action for " + otherGson.toJson(beaconEvent.getBeaconId()));
        NotificationResult result = notificationHelper.present(beaconEvent);
        analytics.onActionPresented(beaconEvent);
        // The conversion is keyed by the action's instance uuid, carries the code returned by the
        // notification helper, and uses the event's own geohash rather than the current one.
        analytics.onConversion(new ActionConversion(beaconEvent.getAction().getInstanceUuid(), result.getCode()),
                beaconEvent.getGeohash());
    }

    public void uploadHistory() {
        analytics.uploadHistory();
    }

    public void uploadAnalytics() {
        // This is the same upload as uploadHistory.
        uploadHistory();
    }

    public void updateLayout() {
        // The network call runs on the handlerManager thread. The file is written before the
        // layout is applied, so a restart restores it. When the result is null or the load throws,
        // both the current layout and the file stay as they were.
        handlerManager.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Layout layout = transport.loadLayout();
                    if (layout != null) {
                        fileManager.write(LAYOUT_FILE, layout);
                        applyLayout(layout);
                    }
                } catch (IOException e) {
                    SdkLogger.logger.error("Layout update failed", e);
                }
            }
        });
    }

    /**
     * Fetches the settings; new ones reschedule the jobs with their intervals and restart the
     * WiFi scans.
     */
    public void updateSettings() {
        handlerManager.post(new Runnable() {
            @Override
            public void run() {
                // Jobs and WiFi scans are touched only when updateSettingsFromNetwork returns
                // true. Unlike scheduleJobs, this calls scheduleRepeating with the new intervals.
                if (settingsManager.updateSettingsFromNetwork()) {
                    Settings settings = settingsManager.getSettings();
                    jobScheduler.scheduleRepeating(UPDATE_LAYOUT_JOB, settings.getLayoutUpdateInterval());
                    jobScheduler.scheduleRepeating(UPDATE_SETTINGS_JOB, settings.getSettingsUpdateInterval());
                    jobScheduler.scheduleRepeating(UPLOAD_HISTORY_JOB, settings.getHistoryUploadInterval());
                    scheduleWiFiScan();
                }
            }
        });
    }

    /**
     * The receiver of the delayed scanner messages 4 and 5.
     */
    public BeaconScanner scannerMessages() {
        return beaconScanner;
    }

    public void hostApplicationInForeground() {
        beaconScanner.setForeground(true);
    }

    public void hostApplicationInBackground() {
        beaconScanner.setForeground(false);
    }

    public void notifyConversionStatus(ActionConversion conversion) {
        // The geohash is taken from the location service at the time of this call.
        analytics.onConversion(conversion, locationService.getGeohash());
    }

    /**
     * Called when the location permission may have been granted: reports what the scanner lacks
     * and starts the location updates for the geofences.
     */
    public void prepareScanner() {
        // The first two checks only log. Only the permission check changes behaviour, by deciding
        // whether the location tracker starts.
        if (!platform.isBluetoothLowEnergySupported()) {
            SdkLogger.logger.warn("Bluetooth LE is not supported on this device");
        }
        if (!bluetoothPlatform.isBluetoothEnabled()) {
            SdkLogger.logger.info("Bluetooth is off, no beacons will be seen");
        }
        if (!internalCore.hasLocationPermission()) {
            SdkLogger.logger.info("No location permission, the scanner stays off");
        } else if (locationTracker != null) {
            locationTracker.start();
        }
    }

    public void startScanner() {
        beaconScanner.start();
    }

    public void stopScanner() {
        beaconScanner.stop();
    }

    /**
     * Stores the targeting attributes and asks for the layout they select.
     */
    public void setAttributes(HashMap<String, Object> attributes) {
        // The attributes are stored before the fetch is posted. TransportClient writes its file
        // synchronously, so the posted loadLayout already sends the new attributes.
        transport.setAttributes(attributes);
        updateLayout();
    }

    public void setLoggingEnabled(boolean enabled) {
        SdkLogger.logger.setEnabled(enabled);
        // apply persists the value asynchronously. initialize reads it back on the next start.
        preferences.edit().putBoolean(KEY_LOGGING, enabled).apply();
    }

    public void onLocationChanged(Location location) {
        // The location service is updated first, so any geohash it hands out is already based on
        // this fix.
        locationService.onLocation(location);
        if (locationTracker != null) {
            locationTracker.onLocationChanged(location, clock.now());
        }
    }

    /**
     * Records the event and presents, now or later, every action it resolves to.
     */
    @Override
    public void onScanEvent(ScanEvent scanEvent) {
        // A geohash is filled in only when the event arrived without one.
        if (scanEvent.getGeohash() == null) {
            scanEvent.setGeohash(locationService.getGeohash());
        }
        analytics.onScanEvent(scanEvent);
        // A single timestamp serves both resolution and the delay computation, so an event whose
        // presentation time equals now is not pushed into the future.
        long now = clock.now();
        for (BeaconEvent beaconEvent : resolver.resolve(scanEvent, now)) {
            // For example, with a presentation time of 10000 and now at 4000, the delay is 6000
            // and a job is scheduled. A delay of 0 or less presents the event immediately.
            long delay = beaconEvent.getPresentationTime() - now;
            if (delay > 0) {
                jobScheduler.scheduleWithData(PRESENT_BEACON_EVENT_JOB, delay, gson.toJson(beaconEvent));
            } else {
                handleBeaconEvent(beaconEvent);
            }
        }
    }

    @Override
    public void onScanResults(List<ScanResult> scanResults) {
        // The raw WiFi results are only logged; network presence reaches the SDK through
        // onSpotChanged.
        SdkLogger.logger.debug("WiFi - " + scanResults.size() + " networks");
    }

    @Override
    public void onSpotChanged(String ssid, boolean available) {
        // The SSID becomes a WiFi beacon id, and available is passed as the event's enter or exit
        // flag. The null geohash is filled in by onScanEvent.
        onScanEvent(new ScanEvent(BeaconId.forWiFi(ssid), available, clock.now(), 0, null, null));
    }

    private void applyLayout(final Layout layout) {
        // The resolver gets the layout synchronously on the calling thread. The SSIDs and the scan
        // schedule reach the WiFi manager later, on the main looper.
        resolver.setLayout(layout);
        if (locationTracker != null) {
            locationTracker.setGeofences(layout.getGeofences());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                wiFiLocationManager.setSsids(layout.getSsids());
            }
        });
        scheduleWiFiScan();
    }

    /**
     * The WiFi manager lives on the main thread.
     */
    private void scheduleWiFiScan() {
        // The settings are read on the calling thread, before posting, so the scan uses the values
        // current at this call.
        final Settings settings = settingsManager.getSettings();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                wiFiLocationManager.scheduleScan(settings.getWifiScanInterval(), settings.getWifiExitTimeout(),
                        settings.getWifiMinBatteryPercent());
            }
        });
    }
}
