/*
 * Fills a container with one ad by trying loaders in list order. start() copies the loaders into a
 * queue whose head is the loader in progress. A failure cancels and drops the head, then starts
 * the next loader, while a success swaps the displayed view. Lifecycle calls forward to the shown
 * wrapper, and onDestroy also cancels the head loader and empties the queue.
 */
package pl.brilevio.adloader

import android.view.View
import android.view.ViewGroup
import java.util.LinkedList
import java.util.Queue

class AdRotator(private val container: ViewGroup, private val loaders: List<AdLoader>) {

    private lateinit var loadersQueue: Queue<AdLoader>
    private var started: Boolean = false
    private var currentView: AdViewWrapper<out View>? = null

    /**
     * An empty list is rejected at construction, so start() has a loader to run.
     */
    init {
        if (loaders.isEmpty()) {
            throw IllegalArgumentException("ad loaders list cannot be null")
        }
    }

    fun start() {
        started = true
        loadersQueue = LinkedList<AdLoader>(loaders)
        loadCurrent()
    }

    private fun loadCurrent() {
        if (loadersQueue.isNotEmpty()) {
            startLoader(loadersQueue.peek())
        }
    }

    private fun startLoader(loader: AdLoader) {
        loader.load(listener)
    }

    fun onResume() {
        currentView?.onResume()
    }

    fun onPause() {
        currentView?.onPause()
    }

    fun onDestroy() {
        currentView?.onDestroy()
        reset()
    }

    private fun reset() {
        if (started) {
            cancelCurrentLoader()
            loadersQueue.clear()
            started = false
        }
    }

    private val listener = object : AdLoadListener {
        override fun onAdLoaded(loadResult: AdViewWrapper<out View>) {
            displayView(loadResult)
            cancelCurrentLoader()
        }

        override fun onLoadFailed() {
            cancelCurrentLoader()
            // With three loaders, two failures leave the third at the head; a third failure
            // empties the queue and loading stops.
            loadersQueue.poll()
            loadCurrent()
        }
    }

    private fun cancelCurrentLoader() {
        loadersQueue.peek()?.cancel()
    }

    private fun displayView(adView: AdViewWrapper<out View>) {
        currentView?.onDestroy()
        container.removeAllViews()
        with(container) {
            addView(adView.adView)

            adView.adView.visibility = View.VISIBLE

            currentView = adView
        }
    }

}
