/*
 * Answers Platform queries from the package manager of the application context. The user agent is
 * built from the package name, its version name and the Build release and model fields.
 */
package cloud.priravo.sdk.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import cloud.priravo.sdk.internal.interfaces.Platform;

public class AndroidPlatform implements Platform {

    private final Context context;

    public AndroidPlatform(Context context) {
        // The application context is kept rather than the one passed in, so no activity is
        // retained.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean isBluetoothLowEnergySupported() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    @Override
    public String getUserAgent() {
        // The version is "0" when the version name is null or the package lookup fails, giving,
        // for example, "com.example.app/0 (Android 9; Pixel)".
        String version = "0";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo.versionName != null) {
                version = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // keeps "0"
        }
        return context.getPackageName() + "/" + version
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
