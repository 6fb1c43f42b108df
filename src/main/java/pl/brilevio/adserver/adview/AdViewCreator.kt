package pl.brilevio.adserver.adview

import android.webkit.WebView
import pl.brilevio.adloader.AdLoadListener
import pl.brilevio.adserver.adservercommunication.communication.model.AdDisplay

/**
 * Turns a loaded ad into a view that reports to the listener once it is ready.
 */
interface AdViewCreator {
    fun createView(adDisplay: AdDisplay, listener: AdLoadListener): WebView?
}
