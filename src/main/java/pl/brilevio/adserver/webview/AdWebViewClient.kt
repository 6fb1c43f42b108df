package pl.brilevio.adserver.webview

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import pl.brilevio.adloader.AdLoadListener
import pl.brilevio.adserver.adview.WebAdViewWrapper

/**
 * Handler to determine whether ad was loaded.
 * The web view is shown and the load listener is notified once the page finished loading.
 *
 * Clicked urls are passed to the click listener instead of being loaded in the web view.
 * */
class AdWebViewClient(private var loadListener: AdLoadListener?,
                     private val backgroundColor: Int,
                     private val urlClickListener: UrlClickListener?) : WebViewClient() {

  /**
   * Stays false until the first page finishes; until then navigation requests are swallowed
   * without reaching the click listener.
   */
  private var pageFinished = false

  override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
    if (pageFinished) {
      urlClickListener?.onUrlClicked(url)
    }
    // Always true, so the web view never navigates on its own; clicks reach the listener only
    // after the page loaded.
    return true
  }

  override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
    // Any non-blank url without the ignored prefix counts as a click: it goes to the listener and
    // the load is stopped.
    if (url != null && url.loadable) {
      urlClickListener?.onUrlClicked(url)
      view.stopLoading()
    }
  }

  private val String.loadable get() = !isBlank() && !startsWith("protocol://ignored")

  override fun onPageFinished(view: WebView, url: String?) {
    view.run {
      setBackgroundColor(backgroundColor)
      visibility = View.VISIBLE
    }
    pageFinished = true
    notifyPageLoaded(view)
  }

  private fun notifyPageLoaded(view: WebView) {
    loadListener?.onAdLoaded(WebAdViewWrapper(view))
    // Cleared so later onPageFinished calls do not report the same ad again.
    loadListener = null
  }

  interface UrlClickListener {

    fun onUrlClicked(url: String?)
  }
}
