package pl.brilevio.adserver.adinsertview.listener

/**
 * Listener for ad insert view loaded.
 */
interface AdInsertLoadListener {

  /**
   * When ad loaded successfully.
   *
   * @param id ad id.
   */
  fun onAdInsertLoaded(id: String)
}
