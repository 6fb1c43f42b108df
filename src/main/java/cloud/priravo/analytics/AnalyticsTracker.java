/*
 * Turns SDK events into rows of three Room tables and later ships them to the backend.
 * onScanEvent, onActionPresented and onConversion each post a single insert to the HandlerManager,
 * so callers return at once and the database is touched only inside the posted jobs. uploadHistory
 * posts a job that reads a bounded batch from each table and publishes the three lists together
 * through Transport. On success it deletes those rows and records the upload time in
 * SharedPreferences.
 */
package cloud.priravo.analytics;

import android.content.SharedPreferences;

import cloud.priravo.analytics.dao.ActionConversionDao;
import cloud.priravo.analytics.dao.BeaconActionDao;
import cloud.priravo.analytics.dao.BeaconScanDao;
import cloud.priravo.analytics.database.AnalyticsDatabase;
import cloud.priravo.analytics.model.ActionConversion;
import cloud.priravo.analytics.model.BeaconAction;
import cloud.priravo.analytics.model.BeaconScan;
import cloud.priravo.sdk.SdkLogger;
import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.HandlerManager;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;
import cloud.priravo.sdk.resolver.BeaconEvent;
import cloud.priravo.sdk.scanner.ScanEvent;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

/**
 * Records scans, presented actions and conversions in the analytics database and uploads them.
 * All database and network work runs on the SDK's background thread, since Room refuses the main
 * thread.
 */
public class AnalyticsTracker {

    /**
     * The cap applies to each table, not to the total, so one upload sends at most 1500 rows. With
     * 1200 scans waiting, three successful uploads send 500, 500 and 200 scans.
     */
    static final int UPLOAD_BATCH_SIZE = 500;
    /**
     * Preference key holding the clock.now() value of the last successful upload. It is not
     * written when there was nothing to send or when the publish failed.
     */
    static final String KEY_LAST_UPLOAD = "lastHistoryUpload";

    private final Transport transport;
    private final Clock clock;
    private final HandlerManager handlerManager;
    private final SharedPreferences preferences;
    private final Gson gson;
    private final BeaconScanDao beaconScanDao;
    private final BeaconActionDao beaconActionDao;
    private final ActionConversionDao actionConversionDao;

    public AnalyticsTracker(Transport transport, Clock clock, HandlerManager handlerManager,
                            SharedPreferences preferences, Gson gson, AnalyticsDatabase database) {
        this.transport = transport;
        this.clock = clock;
        this.handlerManager = handlerManager;
        this.preferences = preferences;
        this.gson = gson;
        // The three DAOs are taken from the database once here and reused by every posted job.
        this.beaconScanDao = database.getBeaconScanDao();
        this.beaconActionDao = database.getBeaconActionDao();
        this.actionConversionDao = database.getActionConversionDao();
    }

    public void onScanEvent(final ScanEvent scanEvent) {
        handlerManager.post(new Runnable() {
            @Override
            public void run() {
                beaconScanDao.insert(BeaconScan.fromScanEvent(scanEvent));
            }
        });
    }

    public void onActionPresented(final BeaconEvent beaconEvent) {
        handlerManager.post(new Runnable() {
            @Override
            public void run() {
                beaconActionDao.insert(BeaconAction.fromBeaconEvent(beaconEvent));
            }
        });
    }

    /**
     * A conversion without a location gets the given geohash.
     */
    public void onConversion(final ActionConversion conversion, String geohash) {
        // The geohash is applied on the caller's thread and mutates the caller's own object. An
        // existing location is kept, and a null geohash leaves the location null.
        if (conversion.getLocation() == null) {
            conversion.setLocation(geohash);
        }
        handlerManager.post(new Runnable() {
            @Override
            public void run() {
                actionConversionDao.insertAndUpdateType(conversion);
            }
        });
    }

    /**
     * Sends up to UPLOAD_BATCH_SIZE rows of each kind and deletes them once the backend took them;
     * after a failure they stay for the next upload.
     */
    public void uploadHistory() {
        handlerManager.post(new Runnable() {
            @Override
            public void run() {
                List<BeaconScan> scans = beaconScanDao.loadLimited(UPLOAD_BATCH_SIZE);
                List<BeaconAction> actions = beaconActionDao.loadLimited(UPLOAD_BATCH_SIZE);
                List<ActionConversion> conversions = actionConversionDao.loadLimited(UPLOAD_BATCH_SIZE);
                // When all three tables are empty, no request is made and the upload timestamp
                // stays unchanged.
                if (scans.isEmpty() && actions.isEmpty() && conversions.isEmpty()) {
                    return;
                }
                try {
                    transport.publishHistory(scans, actions, conversions);
                } catch (IOException e) {
                    SdkLogger.logger.error("History upload failed", e);
                    return;
                }
                // The deletes are given the loaded lists rather than clearing the tables, so rows
                // inserted while the request was running are not among them.
                beaconScanDao.deleteAll(scans);
                beaconActionDao.deleteAll(actions);
                actionConversionDao.deleteAll(conversions);
                preferences.edit().putLong(KEY_LAST_UPLOAD, clock.now()).apply();
                // Logs the three batch sizes as a JSON array, for example [500,12,0] for 500
                // scans, 12 actions and no conversions.
                SdkLogger.logger.debug("History uploaded: " + gson.toJson(new int[]{scans.size(), actions.size(), conversions.size()}));
            }
        });
    }
}
