/*
 * Returns the active network's type and subtype name when the device is connected, and an empty
 * result otherwise.
 */
package pl.brilevio.kuponi.storage;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import pl.brilevio.kuponi.result.ChoiceResult;

/**
 * Reads the device's active network for the support information.
 */
public class Storage {

    public ChoiceResult getNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network is treated the same as being
        // offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return ChoiceResult.empty();
        }
        return ChoiceResult.of(info.getType(), info.getSubtypeName());
    }
}
