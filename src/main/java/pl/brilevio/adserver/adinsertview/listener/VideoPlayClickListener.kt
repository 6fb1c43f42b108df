package pl.brilevio.adserver.adinsertview.listener

/**
 * Listener for click on video ad container view.
 */
interface VideoPlayClickListener {

  /**
   * Called when video ad display was clicked.
   *
   * @param vunId unique ad id.
   */
  fun onVideoInsertPlayClicked(vunId: String)
}
