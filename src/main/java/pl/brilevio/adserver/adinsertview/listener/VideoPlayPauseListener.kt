package pl.brilevio.adserver.adinsertview.listener

/**
 * Listener for a pause in video insert playback, called with the current playback position.
 */
interface VideoPlayPauseListener {

  /**
   * Called when video playback was paused.
   *
   * @param vunId for which ad was video paused.
   * @param playTimeMillis time of current play back.
   */
  fun onVideoInsertPlayPaused(vunId: String, playTimeMillis: Long)
}
