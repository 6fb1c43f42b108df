/*
 * Runs a periodic Wi-Fi scan loop on the main looper and turns the results into enter and exit
 * events for a watched set of SSIDs. scheduleScan starts the loop, and each tick calls scan, which
 * starts a system scan and registers the broadcast receiver once. Results arrive in
 * onWifiScanResults, which records sightings in lastSeenTimes and notifies listeners. checkExits
 * shares that map and fires an exit for each SSID not seen within the exit threshold. init must be
 * called first, because every other path uses the stored context or WifiManager.
 */
package cloud.priravo.sdk.wifi;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import cloud.priravo.sdk.SdkLogger;
import cloud.priravo.sdk.internal.BluetoothHandlerHolder;
import cloud.priravo.utils.BatteryUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class WiFiLocationManager {

    private Context context;
    private WifiManager wifiManager;

    private long scanIntervalMs = 10000L;
    private long exitThresholdMs = 1000000L;
    private float minBatteryPercent = 15f; // 15%

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WifiStateReceiver wifiReceiver = new WifiStateReceiver();

    /**
     * Watched SSIDs matched against scan results; when this set is empty, scan returns without
     * scanning.
     */
    private HashSet<String> ssids = new HashSet<>(128);
    /**
     * SSIDs currently counted as present, each mapped to the elapsedRealtime of its last sighting;
     * whether a key is present is what tells a new enter from a repeat sighting.
     */
    private final HashMap<String, Long> lastSeenTimes = new HashMap<>(128);
    private final ArrayList<WiFiScanListener> listeners = new ArrayList<>();


    public void init(Context context){
        // The application context is kept, so the stored reference does not hold a caller's
        // activity, and the receiver is registered and unregistered on this same context.
        this.context = context.getApplicationContext();
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }


    /**
     * Stores the caller's set itself, not a copy, so later edits to that set change which SSIDs
     * match.
     */
    public void setSsids(HashSet<String> ssids){
        this.ssids = ssids;
    }


    public void scheduleScan(long intervalMs, long exitMs, float minBatteryPercent) {
        this.exitThresholdMs = exitMs;
        this.minBatteryPercent = minBatteryPercent;

        // Example: 10000 is raised to 30000, while 45000 is kept as given.
        if (intervalMs < 30000) { // enforce a minimum interval of 30s
            intervalMs = 30000;
        }

        this.scanIntervalMs = intervalMs;
        // Clears any pending tick and the receiver before starting, so calling this twice does not
        // run two loops side by side.
        unscheduleScan();
        SdkLogger.logger.debug("WiFi - scheduleScan:" + intervalMs + " exit:" + exitMs);

        if(new BluetoothHandlerHolder(context).hasPermission(Manifest.permission.ACCESS_WIFI_STATE)) {
            // Runs the first tick at once; the runnable then reposts itself every scanIntervalMs.
            scanRunnable.run();
        }else {
            SdkLogger.logger.debug("WiFi - schedule canceled - missing permission ACCESS_WIFI_STATE");
        }
    }

    public void unscheduleScan() {
        SdkLogger.logger.debug("WiFi - unscheduleScan");
        // Stops the loop; stopListening also runs one last exit check before it unregisters the
        // receiver.
        handler.removeCallbacks(scanRunnable);
        stopListening();
    }


    public boolean scan() {
        SdkLogger.logger.debug("WiFi - scan");
        // Exits are checked before any early return, so stale SSIDs still time out while the
        // battery is low or nothing is watched.
        checkExits();
        boolean success = false;
        try {
            // Skips scanning below the battery threshold; if the level cannot be read, the
            // exception is ignored and the scan goes ahead.
            if (BatteryUtils.getBatteryStatus(context).getLevel() < minBatteryPercent) {
                SdkLogger.logger.debug("WiFi - sorry not scanning. Bettery to low!");
                return false;
            }
        } catch (BatteryUtils.BatteryStatusException e) {
        }
        if (ssids.isEmpty()) {
            SdkLogger.logger.debug("WiFi - Nothing to scan");
            return false;
        }else{
            if(new BluetoothHandlerHolder(context).hasPermission(Manifest.permission.CHANGE_WIFI_STATE)) {
                success = wifiManager.startScan();
                if (!success) {
                    SdkLogger.logger.warn("WiFi scan not available");
                }
            }else {
                SdkLogger.logger.warn("WiFi - No android.permission.CHANGE_WIFI_STATE permission");
            }
        }

        // The registered flag keeps the receiver from being registered twice. It is registered
        // even when startScan failed or the permission was missing, so results delivered later
        // still reach onWifiScanResults.
        if (!wifiReceiver.registered){
            wifiReceiver.registered=true;
            context.registerReceiver(wifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }
        return success;
    }


    /**
     * Keeps the results whose SSID is watched, in input order; null input gives an empty list.
     */
    public List<ScanResult> filterResults(List<ScanResult> scanResults) {
        if (scanResults == null) {
            return new ArrayList<>();
        }
        List<ScanResult> results = new ArrayList<>();
        for (ScanResult scanResult : scanResults) {
            if (ssids.contains(scanResult.SSID)) {
                results.add(scanResult);
            }
        }
        return results;
    }

    public void stopListening() {
        checkExits();
        if (wifiReceiver.registered){
            wifiReceiver.registered=false;
            context.unregisterReceiver(wifiReceiver);
        }
    }

    public void onWifiScanResults() {
        SdkLogger.logger.debug("WiFi - WiFi scanned!");

        List<ScanResult> scanResults = null;
        try {
             // On a SecurityException listening stops, since later deliveries would fail the same
             // way; any other failure only drops this delivery.
             scanResults = wifiManager.getScanResults(); // List of all scan results reported
        } catch (SecurityException e) {
            SdkLogger.logger.error("WiFi scan error", e);
            stopListening();
            return;
        } catch (Exception e) {
            SdkLogger.logger.error("WiFi scan error", e);
            e.printStackTrace();
            return;
        }

        // With no listeners this returns before lastSeenTimes is touched, so no sightings are
        // recorded and no enter events are sent.
        if (listeners.isEmpty()) {
            SdkLogger.logger.debug("WiFi - No one is listening!");
            return;
        }

        HashSet<String> foundSSIDs;

        if (scanResults != null) {
            for (WiFiScanListener wiFiScanListener : listeners) {
                wiFiScanListener.onScanResults(scanResults);
            }
            // Raw SSIDs from every result go into a set, so a name is handled once per delivery
            // even when several access points share it.
            foundSSIDs = new HashSet<>(scanResults.size() + 2);
            for (ScanResult scanResult : scanResults) {
                String ssid = scanResult.SSID; // wifi name
                foundSSIDs.add(ssid);
            }
        } else {
            foundSSIDs = new HashSet<>(1);
        }

        long now = SystemClock.elapsedRealtime();

        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        if (connectionInfo != null) {
            String connectedSSID = connectionInfo.getSSID();
            // getSSID wraps a UTF-8 name in double quotes; a quoted "Office" becomes Office, so it
            // matches the unquoted names used by scan results and by ssids.
            if (connectedSSID.startsWith("\"") && connectedSSID.endsWith("\"")) {
                connectedSSID = connectedSSID.substring(1, connectedSSID.length() - 1);
            }
            foundSSIDs.add(connectedSSID);
            SdkLogger.logger.debug("WiFi - Connected to - " + connectedSSID);
        }

        for (String foundSSID : foundSSIDs) {
            if (ssids.contains(foundSSID)) {
                // An SSID absent from the map triggers onSpotChanged with true; one already
                // present only has its timestamp refreshed below.
                if (!lastSeenTimes.containsKey(foundSSID)) {
                    SdkLogger.logger.debug("WiFi - Spotted - " + foundSSID + " - onEnter");
                    for (WiFiScanListener wiFiScanListener : listeners) {
                        wiFiScanListener.onSpotChanged(foundSSID, true);
                    }
                } else {
                    SdkLogger.logger.debug("WiFi - Already onEnter - " + foundSSID);
                }
                lastSeenTimes.put(foundSSID, now);
            }
        }
        // Runs after the timestamps are refreshed, so only SSIDs missing from this delivery can
        // reach the exit threshold.
        checkExits();
    }

    public void addListener(WiFiScanListener wiFiScanListener) {
        // Removing first keeps each listener in the list at most once, so a repeated add does not
        // double its callbacks.
        removeListener(wiFiScanListener);
        listeners.add(wiFiScanListener);
    }

    public void removeListener(WiFiScanListener wiFiScanListener) {
        listeners.remove(wiFiScanListener);
    }


    private final  Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts before scanning, so the next tick is queued whatever scan returns.
            handler.postDelayed(this, scanIntervalMs);
            scan();
        }
    };

    private class WifiStateReceiver extends BroadcastReceiver {

        /**
         * Tracks whether the receiver is currently registered; scan and stopListening check it
         * before registering or unregistering.
         */
        protected boolean registered=false;

        @Override
        public void onReceive(Context c, Intent intent) {
            if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                onWifiScanResults();
            }else {
                SdkLogger.logger.debug("WiFi - scan results not available:" + intent.getAction());
            }
        }
    }

    /**
     * Removes each SSID whose last sighting is older than exitThresholdMs and sends onSpotChanged
     * with false for it. Example: with a threshold of 60000, last seen at 100000 and now at
     * 170000, the gap 70000 exceeds 60000, so it exits; at now 150000 the gap 50000 keeps it.
     */
    private void checkExits() {
        long now = SystemClock.elapsedRealtime();
        // Removal goes through the iterator, because removing from the map directly during this
        // loop would throw.
        for (Iterator<String> ssidsIt = lastSeenTimes.keySet().iterator(); ssidsIt.hasNext();) {
            String ssid = ssidsIt.next();
            SdkLogger.logger.debug("WiFi - Left time - " + ssid + "  " + (exitThresholdMs - (now - lastSeenTimes.get(ssid))));
            if (now - lastSeenTimes.get(ssid) > exitThresholdMs) {
                ssidsIt.remove();
                SdkLogger.logger.debug("WiFi - NOT AVAILABLE - " + ssid + " onExit");
                for (WiFiScanListener wiFiScanListener : listeners) {
                    wiFiScanListener.onSpotChanged(ssid, false);
                }
            }
        }
    }
}
