/*
 * Assembles a SimpleExoPlayer whose track selection adapts to measured bandwidth, with default
 * buffering and renderers that include extension decoders. Each call builds fresh components, so
 * separate players share no meter or selector.
 */
package pl.brilevio.adserver.adinsertview.video.player.factory

import android.content.Context

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter

internal class PlayerFactory {

    public fun createPlayer(context: Context): SimpleExoPlayer {
        val bandwidthMeter = DefaultBandwidthMeter()
        // The same bandwidth meter instance drives the adaptive choice of track quality.
        val trackSelectionFactory = AdaptiveTrackSelection.Factory(bandwidthMeter);
        val trackSelector = DefaultTrackSelector(trackSelectionFactory)
        val loadControl = DefaultLoadControl()
        // EXTENSION_RENDERER_MODE_ON adds any extension renderers present, ranked after the
        // built-in ones.
        val renderersFactory = DefaultRenderersFactory(context, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)

        val player = ExoPlayerFactory.newSimpleInstance(
                renderersFactory as RenderersFactory,
                trackSelector as TrackSelector,
                loadControl as LoadControl)
        return player
    }

}
