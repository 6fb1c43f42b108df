/*
 * Defines the two-way link between a video ad view and its presenter: the view sizes itself,
 * builds a player and loads images on request, and reports play and ad taps back.
 */
package pl.brilevio.adserver.adinsertview.video

import com.squareup.picasso.Picasso
import pl.brilevio.adserver.adinsertview.video.player.PlayerController
import pl.brilevio.adserver.adservercommunication.communication.model.Image

interface VideoAdInsertContract {

    interface VideoAdView {

        fun setPresenter(presenter: VideoAdPresenter)

        fun setAspectRatio(ratio: Double)

        fun createPlayer(videoUrl: String): PlayerController

        fun loadBackground(picasso: Picasso, background: Image)
        fun loadThumbnail(picasso: Picasso, thumbnail: Image)

    }

    interface VideoAdPresenter {

        fun onPlayClicked()
        fun onAdClicked()

    }

}
