/*
 * Wraps an optional CleverTap instance. When one is given, the constructor applies the marketing
 * flag at once: device network reporting and four messaging preferences on the profile all get the
 * same value. The no-argument form holds null, which BranchAttributionSync checks before use.
 */
package pl.brilevio.kuponi.data.analytics;

import com.clevertap.android.sdk.CleverTapAPI;

import java.util.HashMap;
import java.util.Map;

public class CleverTapProfile {
    private final CleverTapAPI cleverTap;

    public CleverTapAPI getCleverTap() {
        return cleverTap;
    }

    public CleverTapProfile() {
        cleverTap = null;
    }

    public CleverTapProfile(CleverTapAPI cleverTap, boolean marketingEnabled) {
        this.cleverTap = cleverTap;
        cleverTap.enableDeviceNetworkInfoReporting(marketingEnabled);
        Map<String, Object> prefs = buildMarketingPrefs(marketingEnabled);
        cleverTap.profile.push(prefs);
    }

    private Map<String, Object> buildMarketingPrefs(boolean prefsEnabled) {
        Map<String, Object> prefMap = new HashMap<>();
        prefMap.put("MSG-email", prefsEnabled);
        prefMap.put("MSG-push", prefsEnabled);
        prefMap.put("MSG-sms", prefsEnabled);
        prefMap.put("MSG-push-all", prefsEnabled);
        return prefMap;
    }
}
