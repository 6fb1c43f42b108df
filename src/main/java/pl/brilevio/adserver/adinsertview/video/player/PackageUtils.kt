/*
 * Looks up the running app's version name through the package manager, using the app's own package
 * name.
 */
package pl.brilevio.adserver.adinsertview.video.player

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

internal object PackageUtils {

    @JvmStatic
    fun getVersionName(context: Context): String {
        return try {
            context.packageManager
                .getPackageInfo(context.packageName, 0)
                .versionName
        } catch (exception: PackageManager.NameNotFoundException) {
            // A failed lookup yields an empty string instead of an exception.
            Log.d("PackageUtils", "package name not found", exception)
            ""
        }
    }
}
