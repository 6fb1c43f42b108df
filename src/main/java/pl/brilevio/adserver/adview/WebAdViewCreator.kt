package pl.brilevio.adserver.adview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import pl.brilevio.adloader.AdLoadListener
import pl.brilevio.adserver.adservercommunication.communication.model.AdDisplay
import pl.brilevio.adserver.webview.AdWebViewClient

/**
 * Loads the ad's html into a hidden web view; AdWebViewClient shows it in the given background
 * colour and reports it once the page has finished.
 */
class WebAdViewCreator(private val context: Context,
                       private val adPosition: Int,
                       private val listener: AdWebViewClient.UrlClickListener?) : AdViewCreator {

    @SuppressLint("SetJavaScriptEnabled")
    override fun createView(adDisplay: AdDisplay, listener: AdLoadListener): WebView? {
        val webView = WebView(context)
        webView.settings.javaScriptEnabled = true
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.visibility = View.INVISIBLE
        webView.webViewClient = AdWebViewClient(listener, adPosition, this.listener)
        // The base url must start with the prefix that AdWebViewClient does not count as a click.
        webView.loadDataWithBaseURL("protocol://ignored", adDisplay.html, "text/html", "UTF-8", null)
        return webView
    }
}
