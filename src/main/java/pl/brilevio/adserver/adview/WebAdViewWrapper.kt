package pl.brilevio.adserver.adview

import android.webkit.WebView
import pl.brilevio.adloader.AdViewWrapper

/**
 * Forwards the host's lifecycle to the banner's web view.
 */
class WebAdViewWrapper(view: WebView) : AdViewWrapper<WebView>(view) {

    override fun onResume() {
        adView.onResume()
    }

    override fun onPause() {
        adView.onPause()
    }

    override fun onDestroy() {
        adView.destroy()
    }
}
