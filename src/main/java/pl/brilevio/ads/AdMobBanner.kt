/*
 * Loads one AdMob banner per call through an ad-loading interface. Load builds an AdView sized by
 * the medium-rectangle flag, attaches an inner listener and starts a request that carries a
 * consent extra. The listener either hands the loaded view to the caller wrapped in a holder or
 * reports a failure, and then drops its references. Cancel destroys whatever load is still
 * pending. A Builder sets the two flags, and both default to false.
 */
package pl.brilevio.ads

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import pl.brilevio.adloader.AdLoadListener
import pl.brilevio.adloader.AdLoader

class AdMobBanner(
        private val context: Context,
        private val adUnitId: String,
        private val useMediumRectangle: Boolean,
        private val personalizedAds: Boolean
) : AdLoader {

    companion object {
        private val TAG = AdMobBanner::class.java.simpleName
    }

    /**
     * Holds the listener of the most recent load only, so cancel reaches just that one; it is
     * nulled on cancel.
     */
    private var listener: AdMobListener? = null

    /**
     * The created view is not returned here; it reaches the caller only through onAdLoaded,
     * wrapped in a holder.
     */
    override fun load(listener: AdLoadListener) {
        createAdView(listener)
    }

    private fun createAdView(listener: AdLoadListener): AdView {
        val adView = AdView(context.applicationContext)
        adView.adSize = getAdSize(useMediumRectangle)
        adView.adUnitId = adUnitId

        val adRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(
                        AdMobAdapter::class.java, buildExtras())
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build()

        // Stored before loadAd so that cancel can find and destroy the view before any callback
        // arrives.
        this.listener = AdMobListener(listener, adView)
        adView.adListener = this.listener
        adView.loadAd(adRequest)

        return adView
    }

    private fun getAdSize(mediumRectangle: Boolean): AdSize {
        return if (mediumRectangle) {
            AdSize.MEDIUM_RECTANGLE
        } else {
            AdSize.SMART_BANNER
        }
    }

    /**
     * A pending AdView is destroyed, and clearing the listener prevents its result from
     * reaching the caller.
     */
    override fun cancel() {
        listener?.destroy()
        listener = null
    }

    /**
     * Returns an empty bundle when personalized ads are allowed; with the Builder default of
     * false, each request carries the npa extra.
     */
    private fun buildExtras(): Bundle {
        val extras = Bundle()
        if (!personalizedAds) {
            // Ask AdMob for non-personalized ads
            extras.putString("npa", "1")
        }
        return extras
    }

    private inner class AdMobListener constructor(private var listener: AdLoadListener?, private var adView: AdView?) : AdListener() {

        override fun onAdLoaded() {
            super.onAdLoaded()
            Log.d(TAG, "AdMob Ad available")
            // Each callback clears, so a load reports at most once and the view and listener are
            // released. A success clears first: the caller cancels its loader on success, which
            // must not destroy the view it now shows.
            adView?.let { view -> listener?.let { clear(); it.onAdLoaded(AdMobBannerHolder(view)) } }
            // If the view or listener was already gone, the block above does nothing, so this call
            // still detaches the listener and drops both references.
            clear()
        }

        override fun onAdFailedToLoad(i: Int) {
            super.onAdFailedToLoad(i)
            Log.d(TAG, "AdMob Ad failed")
            // Failure is reported before destroy, because destroy nulls the listener; the failed
            // view never reaches a holder.
            listener?.let { it.onLoadFailed() }
            destroy()
        }

        fun clear() {
            adView?.adListener = null
            adView = null
            listener = null
        }

        /**
         * Unlike clear, this also frees the AdView itself; it runs on failure and on cancel but
         * not after a successful load.
         */
        fun destroy() {
            adView?.destroy()
            clear()
        }

    }

    /**
     * With no setters called, it builds a smart banner that requests non-personalized ads.
     */
    class Builder(private val context: Context, private val adUnitId: String) {

        private var mediumRectangle = false
        private var personalizedAds = false

        fun setMediumRectangle(useMediumRectangle: Boolean): Builder {
            mediumRectangle = useMediumRectangle
            return this
        }

        fun setPersonalizedAds(personalizedAds: Boolean): Builder {
            this.personalizedAds = personalizedAds
            return this
        }

        fun build(): AdMobBanner {
            return AdMobBanner(context, adUnitId, mediumRectangle, personalizedAds)
        }

    }

}
