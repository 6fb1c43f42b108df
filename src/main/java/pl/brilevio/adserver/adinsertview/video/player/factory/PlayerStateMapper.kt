/*
 * Captures a player's play flag, window index and content position in a PlayerCurrentState that is
 * always marked for position restore.
 */
package pl.brilevio.adserver.adinsertview.video.player.factory

import com.google.android.exoplayer2.SimpleExoPlayer
import pl.brilevio.adserver.adinsertview.video.player.PlayerCurrentState

internal class PlayerStateMapper {
    public fun toPlayerState(player: SimpleExoPlayer): PlayerCurrentState {
        // playWhenReady is the intent to play, so a buffering player still counts as playing.
        val playing = player.playWhenReady
        val windowIndex = player.currentWindowIndex
        // Clamped so that a negative value from contentPosition is stored as 0.
        val playerPosition = Math.max(0, player.contentPosition)

        return PlayerCurrentState(playing, playerPosition, windowIndex, true)
    }
}
