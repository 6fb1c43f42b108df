package pl.brilevio.adserver.adinsertview.video.player.factory

import com.google.android.exoplayer2.SimpleExoPlayer
import pl.brilevio.adserver.adinsertview.video.player.PlayerCurrentState

internal class PlayerStateMapper {
    public fun toPlayerState(player: SimpleExoPlayer): PlayerCurrentState {
        val playing = player.e()
        val windowIndex = player.k()
        // Clamped so that a negative value from t() is stored as 0.
        val playerPosition = Math.max(0, player.t())

        // restorePosition is always true for states built here.
        return PlayerCurrentState(playing, playerPosition, windowIndex, true)
    }
}
