package pl.brilevio.kuponi.ui;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Tells whether Google Play services can be used on this device. Only SUCCESS counts as
 * available; a missing, disabled or outdated installation does not.
 */
public final class PlayServicesChecker {

    private PlayServicesChecker() {
    }

    public static boolean isAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                == ConnectionResult.SUCCESS;
    }
}
