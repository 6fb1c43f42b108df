/*
 * Loads a display ad from the repository and turns it into a web view through the WebAdViewCreator
 * handed to BaseAdLoader. load wraps the caller's listener in a WebAdCallback and subscribes an
 * AdSubscriber around it. The query runs on the io scheduler and delivers on the main scheduler.
 * Each load replaces currentCallback, so cancel reaches only the most recent one. Builder collects
 * id, banner size, delay, position and the url listener into AdParams.
 */
package pl.brilevio.adserver.adpresenter

import android.content.Context
import pl.brilevio.adloader.AdLoadListener
import pl.brilevio.adserver.adservercommunication.AdServer
import pl.brilevio.adserver.adservercommunication.communication.AdRepository
import pl.brilevio.adserver.adservercommunication.communication.model.banner.BannerSize
import pl.brilevio.adserver.adservercommunication.schedulers.AndroidSchedulerProvider
import pl.brilevio.adserver.adservercommunication.schedulers.SchedulerProvider
import pl.brilevio.adserver.adview.AdParams
import pl.brilevio.adserver.adview.WebAdViewCreator
import pl.brilevio.adserver.adloading.AdSubscriber
import pl.brilevio.adserver.webview.AdWebViewClient

/**
 * Implementation of [pl.brilevio.adloader.AdLoader] that uses web view to load ads.
 *
 * Default loader uses repository, scheduler provider and builder object with parameters.
 * */
class WebAdLoader(context: Context,
               private val adRepository: AdRepository,
               private val schedulerProvider: SchedulerProvider,
               private val params: AdParams,
               adPosition: Int,
               listener: AdWebViewClient.UrlClickListener?) : BaseAdLoader(WebAdViewCreator(context, adPosition, listener)) {

  private var currentCallback: WebAdCallback? = null

  override fun load(listener: AdLoadListener) {
    val callback = createAdCallback(listener)
    loadAd(callback)

    currentCallback = callback
  }

  private fun loadAd(callback: WebAdCallback) {
      val delay = params.delay
      val adSize = params.bannerSize
      // The subscription's Disposable is not kept, since AdSubscriber ignores onSubscribe, so
      // cancelling does not stop the request itself.
      adRepository
          .loadDisplay(params.id, adSize, delay)
          .subscribeOn(schedulerProvider.ioScheduler())
          .observeOn(schedulerProvider.mainScheduler())
          .subscribe(AdSubscriber(callback))
  }

  override fun cancel() {
    // destroy stops any web view loading and nulls the callback's listener and creator, so a
    // result arriving afterwards creates no view and notifies no one.
    currentCallback?.destroy()
    currentCallback = null
  }

  class Builder(private val context: Context,
                private val id: Long) {

    /**
     * Default 320x50 unless setLargeBanner(true) is called.
     */
    private var bannerSize: BannerSize = BannerSize.BANNER_320_50
    private var urlClickListener: AdWebViewClient.UrlClickListener? = null
    /**
     * Stays null when setDelay is never called, and the null reaches loadDisplay unchanged.
     */
    private var delay: Long? = null
    private var adPosition = 0

    fun setListener(listener: AdWebViewClient.UrlClickListener): Builder {
      this.urlClickListener = listener
      return this
    }

    fun setDelay(delay: Long): Builder {
      this.delay = delay
      return this
    }

    fun setLargeBanner(large: Boolean): Builder {
      // The last call wins: setLargeBanner(true) then setLargeBanner(false) ends at 320x50.
      bannerSize = if (large) BannerSize.BANNER_300_250 else BannerSize.BANNER_320_50
      return this
    }

    fun setAdPosition(adPosition: Int): Builder {
      this.adPosition = adPosition
      return this
    }

    /**
     * Each call creates a new loader with its own scheduler provider and reads the repository from
     * the AdServer instance at that moment.
     */
    fun build(): WebAdLoader {
      // Values are read at build time, so setter calls made later do not change a loader already
      // built.
      val params = AdParams(id, bannerSize, delay)
      return WebAdLoader(
              context,
              AdServer.getInstance().getApiClient(),
              AndroidSchedulerProvider(),
              params,
              adPosition,
              urlClickListener)
    }
  }
}
