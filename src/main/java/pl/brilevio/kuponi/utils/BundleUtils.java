/*
 * Reads a long from a Bundle as a nullable Long, giving null instead of 0 when the key is absent.
 */
package pl.brilevio.kuponi.utils;

import android.os.Bundle;

public final class BundleUtils {

    public static Long getOptionalLong(Bundle bundle, String key) {
        if (bundle.containsKey(key)) {
            return bundle.getLong(key);
        } else {
            return null;
        }
    }
}
