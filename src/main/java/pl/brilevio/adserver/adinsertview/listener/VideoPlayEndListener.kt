package pl.brilevio.adserver.adinsertview.listener

/**
 * Listener for the end of video insert playback.
 */
interface VideoPlayEndListener {

  /**
   * Called when video playback ended.
   *
   * @param id unique ad id.
   * @param playTimeMillis current playback time of video.
   */
  fun onVideoInsertPlayEnd(id: String, playTimeMillis: Long)
}
