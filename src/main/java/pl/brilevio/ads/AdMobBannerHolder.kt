/*
 * Wraps a loaded AdView so that host lifecycle calls resume, pause and destroy it after the
 * wrapper's own handling of each event.
 */
package pl.brilevio.ads

import com.google.android.gms.ads.AdView
import pl.brilevio.adloader.AdViewWrapper

class AdMobBannerHolder(view: AdView) : AdViewWrapper<AdView>(view) {

    override fun onResume() {
        super.onResume()
        adView.resume()
    }

    override fun onPause() {
        super.onPause()
        adView.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        adView.destroy()
    }

}
