/*
 * A progress bar that mirrors an ExoPlayer's playback and buffered positions on a 0 to 1000 scale.
 * Attaching a player registers a listener, and its state, discontinuity and timeline callbacks
 * each recompute progress at once. Each recompute also reposts itself through the view's message
 * queue while the player is neither idle nor ended, so the bar keeps moving between events. A
 * hidden view skips the update entirely, which also stops the repost chain until the next event or
 * setPlayer call.
 */
package pl.brilevio.adserver.adinsertview.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

public class PlaybackProgressView extends ProgressBar {

    /**
     * Always refers to this view itself; every progress write goes through it.
     */
    private final ProgressBar progressBar;

    /**
     * Posted with postDelayed and removed before each reschedule, so at most one timed update is
     * pending.
     */
    private final Runnable updateRunnable =
            new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                }
            };

    private final Player.EventListener playerListener = new PlayerEventListener();

    private ExoPlayer player;

    public PlaybackProgressView(Context context) {
        this(context, null);
    }

    public PlaybackProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaybackProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = this;
        // Progress is kept in thousandths of the duration, matching calculateProgress.
        progressBar.setMax(1000);
        scheduleUpdate();
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public void setPlayer(ExoPlayer player) {
        // Same player: returning here avoids registering the listener twice.
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
        }
        // Refreshes at once; with a null player the bar drops to 0 and no repost is scheduled,
        // because the state reads as idle.
        scheduleUpdate();
    }

    public boolean isPlayerVisible() {
        return getVisibility() == View.VISIBLE;
    }

    private void scheduleUpdate() {
        updateProgress();
    }

    private void updateProgress() {
        if (!isPlayerVisible()) {
            return;
        }
        long position = getCurrentPosition();
        progressBar.setProgress(toProgress(position));
        progressBar.setSecondaryProgress(toProgress(getBufferedPosition()));
        // Clearing the pending callback before maybe posting a new one keeps event-driven and
        // timed updates from stacking up.
        removeCallbacks(updateRunnable);
        int nextState = getPlaybackState();
        if (nextState != Player.STATE_IDLE && nextState != Player.STATE_ENDED) {
            scheduleNextUpdate(nextState, position);
        }
    }

    private long getCurrentPosition() {
        return (player == null) ? 0 : player.getCurrentPosition();
    }

    private long getBufferedPosition() {
        return (player == null) ? 0 : player.getBufferedPosition();
    }

    private int getPlaybackState() {
        return (player == null) ? Player.STATE_IDLE : player.getPlaybackState();
    }

    private void scheduleNextUpdate(int playbackState, long position) {
        long delayMs;
        if (player.getPlayWhenReady() && playbackState == Player.STATE_READY) {
            // While actively playing, the next tick lands near the next whole second of position:
            // at 3,850 ms the delay is 150 ms, under 200, so it becomes 1,150 ms; at 3,300 ms it
            // is 700 ms.
            delayMs = 1000 - (position % 1000);
            if (delayMs < 200) {
                delayMs += 1000;
            }
        } else {
            // Paused or buffering: poll once per second.
            delayMs = 1000;
        }
        postDelayed(updateRunnable, delayMs);
    }

    private int toProgress(long positionMs) {
        long durationMs = getDuration();
        // An unknown or zero duration cannot be divided by, so the bar shows 0.
        if (durationMs == C.TIME_UNSET || durationMs == 0) {
            return 0;
        }
        return calculateProgress(durationMs, positionMs);
    }

    private long getDuration() {
        return (player == null) ? C.TIME_UNSET : player.getDuration();
    }

    private int calculateProgress(long durationMs, long positionMs) {
        // Scales to thousandths: 30,000 ms into a 60,000 ms clip gives 500.
        return (int) ((positionMs * 1000L) / durationMs);
    }

    private final class PlayerEventListener extends Player.DefaultEventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updateProgress();
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            updateProgress();
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            updateProgress();
        }
    }

}
