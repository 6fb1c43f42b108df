/*
 * Wraps an ad view with lifecycle hooks that do nothing by default.
 */
package pl.brilevio.adloader

import android.view.View

open class AdViewWrapper<out T : View>(val adView: T) {
    open fun onResume() {}
    open fun onPause() {}
    open fun onDestroy() {}
}
