/*
 * Reads the deep link out of a JSON response, returning null when neither deep link key holds a
 * non-empty value.
 */
package pl.brilevio.kuponi.branch;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class DeeplinkExtractor {
    // The Android-specific link takes precedence over the generic one.
    public String extractDeeplink(JSONObject response) {
        // optString gives an empty string for a missing key, so isNotEmpty treats absent and empty
        // keys alike.
        final String deeplink = response.optString("$kuponi_deeplink");
        final String androidDeeplink = response.optString("$kuponi_deeplink_android");

        if (StringUtils.isNotEmpty(androidDeeplink)) {
            return androidDeeplink;
        }
        if (StringUtils.isNotEmpty(deeplink)) {
            return deeplink;
        }
        return null;
    }
}
