package cloud.priravo.sdk.internal.interfaces;

/**
 * The identifiers sent with backend requests: one id per installation, and the advertising id
 * while the user allows it.
 */
public interface PlatformIdentifier {

    String getDeviceInstallationIdentifier();

    /**
     * Null when unknown, or when the user gave no consent.
     */
    String getAdvertisingIdentifier();

    /**
     * Null clears the stored advertising id.
     */
    void setAdvertisingIdentifier(String advertisingIdentifier);
}
