package pl.brilevio.adserver.adinsertview.listener

/**
 * Listener for click on image insert view.
 */
interface AdClickListener {

  /**
   * Called when ad was clicked.
   *
   * @param id unique ad id.
   * @param payload payload of the clicked ad.
   */
  fun onAdClicked(id: String, payload: String)
}
