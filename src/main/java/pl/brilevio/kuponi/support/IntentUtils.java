/*
 * Static checks on Intents: whether all required extras are present, and whether any activity can
 * handle a given intent.
 */
package pl.brilevio.kuponi.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class IntentUtils {

    public static boolean hasExtras(Intent intent, String key, String... others) {
        Bundle bundle = intent.getExtras();
        // An intent with no extras gives a null bundle, so the result is false.
        return bundle != null && hasAllKeys(bundle, key, others);
    }

    public static boolean hasAllKeys(Bundle bundle, String key, String... others) {
        if (!bundle.containsKey(key)) {
            return false;
        }

        // Stops at the first missing key, and returns true when the first key is present and
        // others is empty.
        for (String other : others) {
            if (!bundle.containsKey(other)) {
                return false;
            }
        }

        return true;
    }

    public static boolean canResolve(Context context, Intent intent) {
        // resolveActivity returns null when no installed activity matches the intent.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
