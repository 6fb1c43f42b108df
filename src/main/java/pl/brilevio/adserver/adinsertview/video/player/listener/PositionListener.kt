/*
 * Callback contract that receives a playback position as a Long value.
 */
package pl.brilevio.adserver.adinsertview.video.player.listener

public interface PositionListener {
    public fun onPositionChanged(position: Long)
}
