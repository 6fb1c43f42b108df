/*
 * Reduces player state changes to a single callback for the ended state.
 */
package pl.brilevio.adserver.adinsertview.video.player.listener

import com.google.android.exoplayer2.Player

internal abstract class PlaybackEndedListener : Player.DefaultEventListener() {
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Fires whenever the reported state is STATE_ENDED, regardless of playWhenReady.
        if (playbackState == Player.STATE_ENDED) {
            onPlaybackEnded()
        }
    }

    public abstract fun onPlaybackEnded()
}
