package cloud.priravo.sdk.internal.interfaces;

import cloud.priravo.sdk.scanner.ScannerCallback;

/**
 * The device's Bluetooth LE scanner. While a scan runs, every beacon sighting goes to the
 * callback given to startLeScan.
 */
public interface BluetoothPlatform {

    boolean isBluetoothEnabled();

    boolean startLeScan(ScannerCallback callback);

    void stopLeScan();

    boolean isLeScanRunning();
}
