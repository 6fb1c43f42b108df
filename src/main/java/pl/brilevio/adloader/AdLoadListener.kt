/*
 * Callback for a loader to report a loaded ad view or failure.
 */
package pl.brilevio.adloader

import android.view.View

interface AdLoadListener {
    fun onLoadFailed()
    fun onAdLoaded(loadResult: AdViewWrapper<out View>)
}
