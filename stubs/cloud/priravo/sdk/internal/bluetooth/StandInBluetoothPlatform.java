// Stand-in for the device's Bluetooth LE beacon scanner: a run or a test feeds sightings in through feed().
package cloud.priravo.sdk.internal.bluetooth;

import cloud.priravo.sdk.internal.interfaces.BluetoothPlatform;
import cloud.priravo.sdk.model.BeaconId;
import cloud.priravo.sdk.scanner.ScannerCallback;

/**
 * One per process; Bluetooth is on. While a scan runs, every fed sighting reaches the scan's callback; sightings
 * fed while no scan runs are dropped, as a radio that is off would miss them.
 */
public class StandInBluetoothPlatform implements BluetoothPlatform {

    private static final StandInBluetoothPlatform INSTANCE = new StandInBluetoothPlatform();

    private ScannerCallback callback;

    public static StandInBluetoothPlatform get() {
        return INSTANCE;
    }

    @Override
    public boolean isBluetoothEnabled() {
        return true;
    }

    @Override
    public synchronized boolean startLeScan(ScannerCallback callback) {
        this.callback = callback;
        return true;
    }

    @Override
    public synchronized void stopLeScan() {
        callback = null;
    }

    @Override
    public synchronized boolean isLeScanRunning() {
        return callback != null;
    }

    /**
     * Returns false when no scan was running to see it.
     */
    public boolean feed(BeaconId beaconId, int rssi, String hardwareAddress) {
        ScannerCallback current;
        synchronized (this) {
            current = callback;
        }
        if (current == null) {
            return false;
        }
        current.onBeaconSighting(beaconId, rssi, hardwareAddress);
        return true;
    }
}
