/*
 * Decides beacon entries and exits from LE sightings, kept in a map by BeaconId key that is loaded
 * from a file on first use. The map is written back on entries, exits, burst ends and stop. Each
 * sighting from the scan callback either adds an entry event or refreshes the last-seen time, and
 * checkExits removes sightings older than the exit timeout and reports them as exits. In the
 * foreground the scan runs continuously with a handler-posted exit check; in the background
 * execute alternates start-burst and end-burst messages, each scheduling the next through the
 * MessageScheduler or, without one, the handler. Listeners are captured under the lock and called
 * after it is released.
 */
package cloud.priravo.sdk.scanner;

import cloud.priravo.sdk.SdkLogger;
import cloud.priravo.sdk.internal.BluetoothHandlerHolder;
import cloud.priravo.sdk.internal.interfaces.BluetoothPlatform;
import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.FileManager;
import cloud.priravo.sdk.internal.interfaces.HandlerManager;
import cloud.priravo.sdk.model.BeaconId;
import cloud.priravo.sdk.settings.Settings;
import cloud.priravo.sdk.settings.SettingsManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Turns beacon sightings into entry and exit events. A beacon enters on its first sighting and
 * exits once it has not been seen for the settings' exit timeout. In the foreground the LE scan
 * runs without a break; in the background it runs in bursts: message 4 starts a burst, message 5
 * ends it and checks for exits, each scheduling the other. The sightings are kept in a file, so
 * exits still come after the process was restarted.
 */
public class BeaconScanner {

    /**
     * Message values passed to MessageScheduler.schedule and handed back to execute.
     */
    public static final int MESSAGE_START_BURST = 4;
    public static final int MESSAGE_END_BURST = 5;

    static final String SIGHTINGS_FILE = "sightings.json";

    public interface Listener {
        void onScanEvent(ScanEvent scanEvent);
    }

    /**
     * Delivers a scanner message later, also when the process is gone in between.
     */
    public interface MessageScheduler {
        void schedule(int message, long delayMillis);
    }

    private final SettingsManager settingsManager;
    private final Clock clock;
    private final FileManager fileManager;
    private final HandlerManager handlerManager;
    private final BluetoothPlatform bluetoothPlatform;
    private final BluetoothHandlerHolder bluetoothHandler;

    private Listener listener;
    private MessageScheduler messageScheduler;
    private boolean running;
    private boolean foreground;
    /**
     * True while a burst message is pending, so setForeground knows whether the background cycle
     * will continue by itself.
     */
    private boolean burstScheduled;
    /**
     * Null until sightings() first loads it; saveSightings treats null as nothing to write.
     */
    private Sightings sightings;

    private final ScannerCallback callback = new ScannerCallback() {
        @Override
        public void onBeaconSighting(BeaconId beaconId, int rssi, String hardwareAddress) {
            onSighting(beaconId, rssi, hardwareAddress);
        }
    };

    private final Runnable foregroundExitCheck = new Runnable() {
        @Override
        public void run() {
            checkExits();
            // Re-posts itself at half the exit timeout but at least one second apart: a 30000 ms
            // timeout checks every 15000 ms, and a 1500 ms timeout checks every 1000 ms.
            handlerManager.postDelayed(this, Math.max(1000L, settings().getExitTimeout() / 2));
        }
    };

    public BeaconScanner(SettingsManager settingsManager, Clock clock, FileManager fileManager,
                         HandlerManager handlerManager, BluetoothPlatform bluetoothPlatform,
                         BluetoothHandlerHolder bluetoothHandler) {
        this.settingsManager = settingsManager;
        this.clock = clock;
        this.fileManager = fileManager;
        this.handlerManager = handlerManager;
        this.bluetoothPlatform = bluetoothPlatform;
        this.bluetoothHandler = bluetoothHandler;
    }

    public synchronized void setListener(Listener listener) {
        this.listener = listener;
    }

    public synchronized void setMessageScheduler(MessageScheduler messageScheduler) {
        this.messageScheduler = messageScheduler;
    }

    /**
     * Does nothing without location permission, which LE scan results need.
     */
    public synchronized void start() {
        // A second start while running does nothing, so no second burst chain or exit-check chain
        // begins.
        if (running) {
            return;
        }
        // running stays false here, so a later start tries again once the permission is granted.
        if (!bluetoothHandler.hasLocationPermission()) {
            SdkLogger.logger.warn("Scanner not started: no location permission");
            return;
        }
        running = true;
        SdkLogger.logger.debug("Scanner started, foreground: " + foreground);
        if (foreground) {
            startContinuous();
        } else {
            execute(MESSAGE_START_BURST);
        }
    }

    public synchronized void stop() {
        running = false;
        // Pending burst messages are not cancelled; when one arrives with running false, execute
        // at most stops the scan and checks exits, and schedules nothing more, which ends the
        // cycle.
        handlerManager.removeCallbacks(foregroundExitCheck);
        bluetoothPlatform.stopLeScan();
        // Writes only if the sightings were loaded at some point.
        saveSightings();
        SdkLogger.logger.debug("Scanner stopped");
    }

    public synchronized void setForeground(boolean foreground) {
        if (this.foreground == foreground) {
            return;
        }
        this.foreground = foreground;
        // When not running, the new mode only decides how the next start begins.
        if (running) {
            if (foreground) {
                startContinuous();
            } else {
                handlerManager.removeCallbacks(foregroundExitCheck);
                // A pending burst message keeps the background cycle going, so only the continuous
                // scan is stopped; otherwise ending a burst right away checks exits and schedules
                // the next start.
                if (burstScheduled) {
                    bluetoothPlatform.stopLeScan();
                } else {
                    execute(MESSAGE_END_BURST);
                }
            }
        }
    }

    /**
     * Runs a scanner message (4 or 5); other values are ignored.
     */
    public synchronized void execute(int message) {
        switch (message) {
            case MESSAGE_START_BURST:
                // Cleared first because this message is the one that was pending.
                burstScheduled = false;
                // A start arriving after stop or while in the foreground does nothing, which ends
                // the background chain.
                if (running && !foreground) {
                    bluetoothPlatform.startLeScan(callback);
                    schedule(MESSAGE_END_BURST, settings().getBackgroundScanTime());
                }
                break;
            case MESSAGE_END_BURST:
                burstScheduled = false;
                // In the foreground the continuous scan must keep running, so an end-burst message
                // left over from the background does not stop it.
                if (!foreground) {
                    bluetoothPlatform.stopLeScan();
                }
                // In the background this is where the scanner itself looks for exits, once per
                // burst cycle.
                checkExits();
                saveSightings();
                if (running && !foreground) {
                    // The next burst starts after the wait time, and that burst ends after the
                    // scan time, so one cycle spans both.
                    schedule(MESSAGE_START_BURST, settings().getBackgroundWaitTime());
                }
                break;
            default:
                SdkLogger.logger.warn("Unknown scanner message " + message);
        }
    }

    private void startContinuous() {
        bluetoothPlatform.startLeScan(callback);
        // Removing before posting keeps a single exit-check chain even when startContinuous runs
        // again.
        handlerManager.removeCallbacks(foregroundExitCheck);
        handlerManager.postDelayed(foregroundExitCheck, Math.max(1000L, settings().getExitTimeout() / 2));
    }

    private void schedule(final int message, long delayMillis) {
        // Set before scheduling so that setForeground sees a pending message even if it runs
        // before the message is delivered.
        burstScheduled = true;
        if (messageScheduler != null) {
            messageScheduler.schedule(message, delayMillis);
        } else {
            // Without a scheduler the message rides on the handler, so it is lost if the process
            // ends before it runs.
            handlerManager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    execute(message);
                }
            }, delayMillis);
        }
    }

    /**
     * Called from the scan callback. Only the first sighting of a key produces an entry event and
     * a file write; later sightings just refresh lastSeen in memory until the next save.
     */
    void onSighting(BeaconId beaconId, int rssi, String hardwareAddress) {
        ScanEvent entry = null;
        Listener current;
        synchronized (this) {
            current = listener;
            Map<String, Sighting> seen = sightings().values;
            // Sightings are keyed by getKey, so two BeaconIds with the same key count as one
            // beacon.
            String key = beaconId.getKey();
            Sighting sighting = seen.get(key);
            long now = clock.now();
            if (sighting == null) {
                seen.put(key, new Sighting(beaconId, now, rssi, hardwareAddress));
                entry = new ScanEvent(beaconId, true, now, rssi, hardwareAddress, null);
                saveSightings();
            } else {
                // rssi and hardware address keep their first-sighting values, and the exit event
                // reports those.
                sighting.lastSeen = now;
            }
        }
        if (entry != null && current != null) {
            current.onScanEvent(entry);
        }
    }

    /**
     * Every beacon last seen longer than the exit timeout ago exits now.
     */
    public void checkExits() {
        List<ScanEvent> exits = new ArrayList<>();
        Listener current;
        synchronized (this) {
            current = listener;
            long now = clock.now();
            long exitTimeout = settings().getExitTimeout();
            for (Iterator<Sighting> it = sightings().values.values().iterator(); it.hasNext(); ) {
                Sighting sighting = it.next();
                // The comparison is strict: with a 10000 ms timeout, a beacon last seen at 0 is
                // still inside at 10000 and exits at 10001.
                if (now - sighting.lastSeen > exitTimeout) {
                    it.remove();
                    exits.add(new ScanEvent(sighting.beaconId, false, now, sighting.rssi,
                            sighting.hardwareAddress, null));
                }
            }
            // The file is rewritten only when something exited.
            if (!exits.isEmpty()) {
                saveSightings();
            }
        }
        if (current != null) {
            for (ScanEvent exit : exits) {
                current.onScanEvent(exit);
            }
        }
    }

    private Settings settings() {
        return settingsManager.getSettings();
    }

    private Sightings sightings() {
        if (sightings == null) {
            sightings = fileManager.read(SIGHTINGS_FILE, Sightings.class);
            // A null result or a null map from the file starts from an empty map.
            if (sightings == null || sightings.values == null) {
                sightings = new Sightings();
            }
        }
        return sightings;
    }

    private void saveSightings() {
        if (sightings != null) {
            fileManager.write(SIGHTINGS_FILE, sightings);
        }
    }

    /**
     * Wraps the map so the file holds an object with a sightings field rather than a bare map.
     */
    static class Sightings {
        @Expose
        @SerializedName("sightings")
        HashMap<String, Sighting> values = new HashMap<>();
    }

    /**
     * One tracked beacon, stored in the file; lastSeen is in clock milliseconds and is compared
     * against the exit timeout.
     */
    static class Sighting {
        @Expose
        @SerializedName("beaconId")
        BeaconId beaconId;

        @Expose
        @SerializedName("lastSeen")
        long lastSeen;

        @Expose
        @SerializedName("rssi")
        int rssi;

        @Expose
        @SerializedName("mac")
        String hardwareAddress;

        Sighting(BeaconId beaconId, long lastSeen, int rssi, String hardwareAddress) {
            this.beaconId = beaconId;
            this.lastSeen = lastSeen;
            this.rssi = rssi;
            this.hardwareAddress = hardwareAddress;
        }
    }
}
