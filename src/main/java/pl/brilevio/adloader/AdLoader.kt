/*
 * An ad source that reports to a listener and can be cancelled.
 */
package pl.brilevio.adloader

interface AdLoader {
    fun cancel()
    fun load(listener: AdLoadListener)
}
