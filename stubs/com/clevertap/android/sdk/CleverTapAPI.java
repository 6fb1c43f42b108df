// Stand-in for CleverTap's CleverTapAPI (SDK 3.x; not served): one instance per process whose
// profile and event handlers keep what they are sent in memory.
package com.clevertap.android.sdk;

import android.content.Context;

import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;

import java.util.UUID;

public class CleverTapAPI {

    public enum LogLevel {
        OFF
    }

    private static CleverTapAPI instance;

    public final ProfileHandler profile = new ProfileHandler();
    public final EventHandler event = new EventHandler();

    private final String attributionIdentifier = "__" + UUID.randomUUID().toString().replace("-", "");
    private boolean deviceNetworkInfoReportingEnabled;

    private CleverTapAPI() {
    }

    public static synchronized CleverTapAPI getInstance(Context context)
            throws CleverTapMetaDataNotFoundException, CleverTapPermissionsNotSatisfied {
        if (instance == null) {
            instance = new CleverTapAPI();
        }
        return instance;
    }

    /**
     * The body is empty here, so no channel is made; CleverTap creates a notification channel on
     * Android 8.0 and later.
     */
    public static void createNotificationChannel(Context context, String channelId,
                                                 CharSequence channelName, String channelDescription,
                                                 int importance, boolean showBadge) {
    }

    /**
     * The level is ignored here, whereas CleverTap sets its logging level from it.
     */
    public static void setDebugLevel(LogLevel level) {
    }

    public void enableDeviceNetworkInfoReporting(boolean value) {
        deviceNetworkInfoReportingEnabled = value;
    }

    public boolean isDeviceNetworkInfoReportingEnabled() {
        return deviceNetworkInfoReportingEnabled;
    }

    public String getCleverTapAttributionIdentifier() {
        return attributionIdentifier;
    }
}
