/*
 * Custom FrameLayout that inflates the video ad layout and acts as its contract view. It passes
 * taps to whichever presenter is set and serves the presenter's requests to size the container,
 * build a player and load images into the layout's image views.
 */
package pl.brilevio.adserver.adinsertview.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import com.google.android.exoplayer2.ui.PlayerView
import com.squareup.picasso.Picasso
import pl.brilevio.adserver.adinsertview.R
import pl.brilevio.adserver.adinsertview.video.player.PlaybackProgressView
import pl.brilevio.adserver.adinsertview.video.player.PlayerController
import pl.brilevio.adserver.adinsertview.views.AspectLockedFrameLayout
import pl.brilevio.adserver.adservercommunication.communication.model.Image

class VideoAdInsertView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), VideoAdInsertContract.VideoAdView {

    private var presenter: VideoAdInsertContract.VideoAdPresenter? = null

    /**
     * Taps on the background image and on the click overlay both go to onAdClicked, and only the
     * play button starts playback. Taps before setPresenter are ignored.
     */
    init {
        inflate(context, R.layout.view_video_ad_insert, this)
        findViewById<ImageView>(R.id.imageVideoBackground).setOnClickListener {
            presenter?.onAdClicked()
        }
        findViewById<ImageButton>(R.id.buttonPlayVideo).setOnClickListener {
            presenter?.onPlayClicked()
        }
        findViewById<View>(R.id.viewClickVideo).setOnClickListener {
            presenter?.onAdClicked()
        }
    }

    // region VideoAdInsertContract.VideoAdView
    override fun setPresenter(presenter: VideoAdInsertContract.VideoAdPresenter) {
        this.presenter = presenter
    }

    override fun setAspectRatio(ratio: Double) {
        // The aspect-locked container sets the video area's shape, for example 1.78 for a 16:9
        // impression.
        val container = findViewById<AspectLockedFrameLayout>(R.id.layoutVideoContainer)
        container.setAspectRatio(ratio)
    }

    /**
     * Each call builds a new PlayerController from the inflated player, progress, play-button and
     * preview views. The preview view is the same one loadThumbnail fills.
     */
    override fun createPlayer(videoUrl: String): PlayerController {
        val playerView = findViewById<PlayerView>(R.id.playerAdVideo)
        val progressView = findViewById<PlaybackProgressView>(R.id.playbackProgress)
        val playButton = findViewById<ImageButton>(R.id.buttonPlayVideo)
        val placeHolder = findViewById<ImageView>(R.id.imageVideoPreview)
        return PlayerController(context, videoUrl, playerView, progressView, playButton, placeHolder)
    }

    override fun loadBackground(picasso: Picasso, background: Image) {
        // Loads into the background view, which also takes ad-click taps.
        picasso.load(background.url)
                .into(findViewById<ImageView>(R.id.imageVideoBackground))
    }

    override fun loadThumbnail(picasso: Picasso, thumbnail: Image) {
        picasso.load(thumbnail.url)
                .into(findViewById<ImageView>(R.id.imageVideoPreview))
    }
    // endregion
}
