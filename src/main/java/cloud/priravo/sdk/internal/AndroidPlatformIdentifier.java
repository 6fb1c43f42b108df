/*
 * Stores the installation id and the optional advertising id in the injected SharedPreferences.
 * The installation id is created lazily, as a random UUID, on the first request.
 */
package cloud.priravo.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

import cloud.priravo.sdk.internal.interfaces.PlatformIdentifier;

import java.util.UUID;

/**
 * Keeps both identifiers in the SDK's preferences, so every instance reads the same values.
 */
public class AndroidPlatformIdentifier implements PlatformIdentifier {

    static final String KEY_INSTALLATION_ID = "installationIdentifier";
    static final String KEY_ADVERTISING_ID = "advertisingIdentifier";

    private final Context context;
    private final SharedPreferences preferences;

    public AndroidPlatformIdentifier(Context context, SharedPreferences preferences) {
        this.context = context.getApplicationContext();
        this.preferences = preferences;
    }

    @Override
    public synchronized String getDeviceInstallationIdentifier() {
        // synchronized makes the check-and-create atomic for this instance. The first caller
        // generates the UUID, and every later call returns the stored one.
        String installationId = preferences.getString(KEY_INSTALLATION_ID, null);
        if (installationId == null) {
            installationId = UUID.randomUUID().toString();
            // SharedPreferences updates its in-memory values at once on apply, so an immediate
            // second read sees the new id even before the disk write finishes.
            preferences.edit().putString(KEY_INSTALLATION_ID, installationId).apply();
        }
        return installationId;
    }

    @Override
    public String getAdvertisingIdentifier() {
        return preferences.getString(KEY_ADVERTISING_ID, null);
    }

    @Override
    public void setAdvertisingIdentifier(String advertisingIdentifier) {
        // Removing the key makes getAdvertisingIdentifier return null, which leads the backend
        // client to leave out its advertising-id header.
        if (advertisingIdentifier == null) {
            preferences.edit().remove(KEY_ADVERTISING_ID).apply();
        } else {
            preferences.edit().putString(KEY_ADVERTISING_ID, advertisingIdentifier).apply();
        }
    }
}
