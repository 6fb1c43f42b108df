package pl.brilevio.adserver.adpresenter

import android.view.View
import android.webkit.WebView
import pl.brilevio.adloader.AdLoadListener
import pl.brilevio.adloader.AdLoader
import pl.brilevio.adloader.AdViewWrapper
import pl.brilevio.adserver.adservercommunication.communication.model.AdDisplay
import pl.brilevio.adserver.adview.AdViewCreator
import pl.brilevio.adserver.adloading.AdDisplayLoadListener

/**
 * Loader that creates [WebAdCallback] to load specified type of ads.
 * */
abstract class BaseAdLoader(private val creator: AdViewCreator) : AdLoader {

  /**
   * Creates new instance of web call back.
   *
   * @param listener for webview ad ready call back.
   * @return WebAdCallback object.
   * */
  protected fun createAdCallback(listener: AdLoadListener) = WebAdCallback(creator, listener)

  /**
   * Present object of ad load listeners.
   * */
  class WebAdCallback(private var adCreator: AdViewCreator?,
                      private var listener: AdLoadListener?) : AdDisplayLoadListener {

    // Kept only so destroy() can stop a page load that is still running.
    private var webView: WebView? = null

    override fun onLoaded(adDisplay: AdDisplay) {
      webView = adCreator?.createView(adDisplay, object: AdLoadListener {

        override fun onAdLoaded(loadResult: AdViewWrapper<out View>) {
          listener?.onAdLoaded(loadResult)
          clearReferences()
        }

        override fun onLoadFailed() {
          listener?.onLoadFailed()
          clearReferences()
        }
      })
    }

    // Reports the failure once, then clears references so later calls reach no listener.
    override fun onFailed() {
      listener?.onLoadFailed()
      clearReferences()
    }

    // After this, a late onLoaded creates no view and no result reaches the listener, since the
    // creator and listener are null.
    fun destroy() {
      webView?.stopLoading()
      clearReferences()
    }

    // Clearing all three means each callback delivers at most one outcome and does not hold the
    // creator or listener afterward.
    private fun clearReferences() {
      webView = null
      listener = null
      adCreator = null
    }
  }
}
