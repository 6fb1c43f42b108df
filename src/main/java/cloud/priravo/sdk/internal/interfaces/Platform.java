package cloud.priravo.sdk.internal.interfaces;

/**
 * Facts about the device and the host application.
 */
public interface Platform {

    boolean isBluetoothLowEnergySupported();

    /**
     * Sent with every backend request, e.g. "pl.example.app/1.2 (Android 9; Pixel)".
     */
    String getUserAgent();
}
