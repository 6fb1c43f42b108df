/*
 * Runs one video ad insert. attachView must come before setVideoInsert, because each view call is
 * skipped while no view is attached, and then no player is made. setVideoInsert sizes the view,
 * builds and wires the player, loads images and then tells the load listener. Taps come back
 * through the inner PresenterCallbacks, and player events are passed on to the optional listeners
 * with the ad id. The player resumes and releases at start and stop on API 24 and later, and at
 * resume and pause on earlier versions.
 */
package pl.brilevio.adserver.adinsertview.video

import android.os.Build
import android.os.Bundle
import com.google.android.exoplayer2.util.Util
import com.squareup.picasso.Picasso
import pl.brilevio.adserver.adinsertview.listener.AdClickListener
import pl.brilevio.adserver.adinsertview.listener.AdInsertLoadListener
import pl.brilevio.adserver.adinsertview.listener.VideoPlayClickListener
import pl.brilevio.adserver.adinsertview.listener.VideoPlayEndListener
import pl.brilevio.adserver.adinsertview.listener.VideoPlayPauseListener
import pl.brilevio.adserver.adinsertview.video.player.PlayerController
import pl.brilevio.adserver.adinsertview.video.player.listener.PositionListener
import pl.brilevio.adserver.adinsertview.video.player.listener.PositionObserver
import pl.brilevio.adserver.adservercommunication.AdServer
import pl.brilevio.adserver.adservercommunication.communication.model.Image
import pl.brilevio.adserver.adservercommunication.communication.model.ad.MediaImpressionAd
import pl.brilevio.adserver.adservercommunication.communication.tracking.ExternalUrlTracker

class VideoAdInsertPresenter(
        private val picasso: Picasso,
        private val trackUrlCaller: ExternalUrlTracker) {

    private var view: VideoAdInsertContract.VideoAdView? = null

    private var videoInsert: MediaImpressionAd? = null
    private var player: PlayerController? = null

    private var playListener: VideoPlayClickListener? = null
    private var loadedListener: AdInsertLoadListener? = null
    private var playEndListener: VideoPlayEndListener? = null
    private var pauseListener: VideoPlayPauseListener? = null
    private var adClickListener: AdClickListener? = null

    /**
     * Uses the URL tracker from AdServer.getInstance().getAdManager().
     */
    constructor(picasso: Picasso) : this(picasso, AdServer.getInstance().getAdManager())

    fun attachView(view: VideoAdInsertContract.VideoAdView) {
        this.view = view
        // The view gets an inner-class callbacks object, so each tap reads this presenter's
        // current ad and listeners.
        this.view?.setPresenter(PresenterCallbacks())
    }

    // region listeners
    fun setAdClickListener(listener: AdClickListener) {
        adClickListener = listener
    }

    fun setLoadedListener(listener: AdInsertLoadListener) {
        loadedListener = listener
    }

    fun setPlayListener(listener: VideoPlayClickListener) {
        playListener = listener
    }

    fun setPlayEndListener(listener: VideoPlayEndListener) {
        playEndListener = listener
    }

    fun setPauseListener(listener: VideoPlayPauseListener) {
        pauseListener = listener
    }
    // endregion

    // region state management
    fun setVideoInsert(videoInsert: MediaImpressionAd) {
        this.videoInsert = videoInsert
        // Example: a 640x360 impression gives 640 / 360 ≈ 1.78.
        view?.setAspectRatio(calculateAspectRatio(videoInsert.impression))
        // With no view attached this is null, so no listeners are wired and the later player calls
        // do nothing.
        val player = this.view?.createPlayer(videoInsert.impression.url)
        player?.let(::attachListeners)
        this.player = player

        // The background and thumbnail load only when the media holds them, and the load listener
        // is told last.
        applyBackground()
        applyThumbnail()
        notifyAdLoaded()
    }

    private fun applyBackground() {
        videoInsert?.media?.background?.let {
            view?.loadBackground(picasso, it)
        }
    }

    private fun applyThumbnail() {
        videoInsert?.media?.thumbnail?.let {
            view?.loadThumbnail(picasso, it)
        }
    }

    private fun notifyAdLoaded() {
        val vi = videoInsert ?: return
        loadedListener?.onAdInsertLoaded(vi.id)
    }

    private fun startPlayer() {
        player?.play()
    }

    /**
     * Unlike a play tap, this only sets play-when-ready and sends the view tracking URL, and only
     * once an ad has been set.
     */
    fun startPlayback() {
        videoInsert?.let {
            player?.setPlayWhenReady(true)
            trackUrlCaller.send(it.trackingUrls.view)
        }
    }

    fun stopPlayback() {
        player?.notifyProgress()
        player?.setPlayWhenReady(false)
    }

    fun saveState(bundle: Bundle?) {
        // Play-when-ready is set to true before release, and state goes into the bundle only after
        // release and only when the bundle is not null.
        player?.setPlayWhenReady(true)
        player?.release()
        if (bundle != null) {
            player?.saveState(bundle)
        }
    }

    fun restoreState(bundle: Bundle?) {
        player?.restoreState(bundle)
    }

    fun detach() {
        // This does not release the player; only saveState, onPause and onStop call release.
        view = null
        this.player = null
        clearListeners()
    }

    private fun clearListeners() {
        playListener = null
        loadedListener = null
        playEndListener = null
        pauseListener = null
        adClickListener = null
    }
    // endregion

    // region Activity lifecycle
    fun onStart() {
        if (isAndroidNougatOrLater()) player?.resume()
    }

    fun onResume() {
        if (!isAndroidNougatOrLater()) player?.resume()
    }

    fun onPause() {
        if (!isAndroidNougatOrLater()) player?.release()
    }

    fun onStop() {
        if (isAndroidNougatOrLater()) player?.release()
    }

    private fun isAndroidNougatOrLater(): Boolean {
        // Compares ExoPlayer's reported SDK level against Nougat (API 24).
        return Util.SDK_INT >= Build.VERSION_CODES.N
    }
    // endregion

    private fun calculateAspectRatio(impression: Image): Double {
        return impression.width.toDouble() / impression.height.toDouble()
    }

    private fun attachListeners(playerController: PlayerController) {
        // Both observers look up the ad when an event fires, so events that arrive with no ad set
        // are dropped. Completion goes to the end listener and progress goes to the pause
        // listener, each with its position.
        playerController.setCompletionListener(object : PositionObserver {
            override fun onPositionChanged(position: Long) {
                videoInsert?.let { vi ->
                    playEndListener?.onVideoInsertPlayEnd(vi.id, position)
                }
            }
        })
        playerController.setProgressListener(object : PositionListener {
            override fun onPositionChanged(position: Long) {
                videoInsert?.let { vi ->
                    pauseListener?.onVideoInsertPlayPaused(vi.id, position)
                }
            }
        })
    }

    inner class PresenterCallbacks : VideoAdInsertContract.VideoAdPresenter {

        override fun onPlayClicked() {
            // The player starts first, and the play listener is told only when an ad is set.
            startPlayer()
            videoInsert?.let { vi ->
                playListener?.onVideoInsertPlayClicked(vi.id)
            }
        }

        override fun onAdClicked() {
            val vi = videoInsert ?: return
            val payload = vi.payload
            // Click tracking is sent for any set ad, even one with no payload, but the click
            // listener runs only when there is a payload.
            trackUrlCaller.send(vi.trackingUrls.click)
            payload?.let {
                adClickListener?.onAdClicked(vi.id, it)
            }
        }
    }

}
