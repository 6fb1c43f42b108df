package cloud.priravo.sdk.scanner;

import cloud.priravo.sdk.model.BeaconId;

/**
 * Receives each beacon sighting of a running LE scan, on any thread.
 */
public interface ScannerCallback {

    void onBeaconSighting(BeaconId beaconId, int rssi, String hardwareAddress);
}
