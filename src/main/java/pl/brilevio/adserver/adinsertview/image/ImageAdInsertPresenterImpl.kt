package pl.brilevio.adserver.adinsertview.image

import com.squareup.picasso.Picasso
import pl.brilevio.adserver.adinsertview.image.ImageAdInsertContract.ImageAdInsertView2
import pl.brilevio.adserver.adinsertview.listener.AdClickListener
import pl.brilevio.adserver.adinsertview.listener.AdInsertLoadListener
import pl.brilevio.adserver.adservercommunication.AdServer
import pl.brilevio.adserver.adservercommunication.communication.model.Image
import pl.brilevio.adserver.adservercommunication.communication.model.ad.ImpressionAd
import pl.brilevio.adserver.adservercommunication.communication.tracking.ExternalUrlTracker

/**
 * Presenter for ImageAdInsertView that binds view events to proper handling actions.
 *
 * @param picasso image loading engine.
 * @param trackUrlCaller works on external urls requests, e.g. impression/click/trackers url.
 */
class ImageAdInsertPresenterImpl(private val picasso: Picasso, private val trackUrlCaller: ExternalUrlTracker) {

  /**
   * Uses the shared tracker from the AdServer ad manager.
   */
  constructor(picasso: Picasso) : this(picasso, AdServer.getInstance().getAdManager())

  private var adClickListener: AdClickListener? = null
  private var insertLoadListener: AdInsertLoadListener? = null
  private var view: ImageAdInsertView2? = null
  private var adInsert: ImpressionAd? = null

  /**
   * Attach ImageInsertView to make presenter methods visible in it.
   *
   * @param view object to attach.
   */
  fun attachView(view: ImageAdInsertView2) {
    this.view = view
    // A new handler on every attach; it reads this presenter's current state, so events after
    // detachView find no view or listeners.
    view.setPresenter(ImageAdPresenterHandler())
  }

  fun setInsertLoadListener(listener: AdInsertLoadListener) {
    this.insertLoadListener = listener
  }

  fun setClickListener(listener: AdClickListener) {
    this.adClickListener = listener
  }

  fun setAd(adInsert: ImpressionAd) {
    this.adInsert = adInsert
    // The image is shown only if a view is attached now; attaching a view later does not show an
    // ad set before.
    showAd()
  }

  private fun showAd() {
    val image: Image? = adInsert?.impression
    image?.let { view?.showImage(picasso, it) }
  }

  /**
   * Does nothing before setAd; each call sends the impression urls again.
   */
  fun trackImpression() {
    this.adInsert?.let { trackUrlCaller.send(it.trackingUrls.view) }
  }

  /**
   * Call this method to clear view reference.
   */
  fun detachView() {
    view = null
    // The ad is kept; only the view and the listeners are dropped.
    clearReferences()
  }

  private fun clearReferences() {
    insertLoadListener = null
    adClickListener = null
  }

  /**
   * Interaction handler between view and presenter.
   */
  inner class ImageAdPresenterHandler : ImageAdInsertContract.ImageAdInsertPresenter {

    override fun onAdClicked() {
      // An ad without a payload is not clickable: no click tracking and no listener call.
      adInsert?.let { ad ->
        ad.payload?.let { payload ->
          trackUrlCaller.send(ad.trackingUrls.click)
          adClickListener?.onAdClicked(ad.id, payload)
        }
      }
    }

    override fun onAdLoaded() {
      view?.hideProgress()
      // The load listener gets the id only if an ad was set.
      adInsert?.let { ad -> insertLoadListener?.onAdInsertLoaded(ad.id) }
    }

    override fun onAdFailed() {
      view?.let {
        it.hideProgress()
        it.showError()
      }
    }
  }
}
