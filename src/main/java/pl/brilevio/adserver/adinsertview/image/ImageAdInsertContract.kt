package pl.brilevio.adserver.adinsertview.image

import com.squareup.picasso.Picasso
import pl.brilevio.adserver.adservercommunication.communication.model.Image

/**
 * API for staticView view ad interface for MVP pattern.
 */
interface ImageAdInsertContract {

  /**
   * View side of the image insert; it receives its presenter through setPresenter and forwards
   * events to it.
   */
  interface ImageAdInsertView2 {

    /**
     * When image loading completed hide progress view, so user can see content.
     */
    fun hideProgress()

    /**
     * Show ad insert image.
     *
     * @param picasso to load image.
     * @param adImage image to show.
     */
    fun showImage(picasso: Picasso, adImage: Image)

    /**
     * When image loading fails show error placeholder.
     */
    fun showError()

    /**
     * Unique interface for presenter events in this view.
     *
     * @param presenter interface to call interactions in view.
     */
    fun setPresenter(presenter: ImageAdInsertPresenter)
  }

  /**
   * Events the view reports back, from the image click and from the image load callbacks.
   */
  interface ImageAdInsertPresenter {

    /**
     * When image clicked.
     */
    fun onAdClicked()

    /**
     * When image loaded successfully.
     */
    fun onAdLoaded()

    /**
     * When loading image failed.
     */
    fun onAdFailed()
  }
}
