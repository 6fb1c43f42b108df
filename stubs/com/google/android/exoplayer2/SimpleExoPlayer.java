// Stand-in for ExoPlayer 2.8 (a renderer, not rebuilt; the served 2.19 lacks this API): it decodes nothing; it plays a clip of
// CLIP_DURATION_MS on its own clock (the main looper's), reports position, state and the end.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements ExoPlayer {
    public static final long CLIP_DURATION_MS = 10_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private final Runnable endRunnable = this::onEnded;
    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long positionMs;
    private long playingSince;

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        this.mediaSource = mediaSource;
        if (resetPosition) {
            positionMs = 0;
        }
        // This goes straight to STATE_READY and ignores resetState; ExoPlayer passes through
        // buffering first, and resetState there clears the timeline, manifest and tracks.
        setState(STATE_READY);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        positionMs = getCurrentPosition();
        this.playWhenReady = playWhenReady;
        setState(playbackState);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekToDefaultPosition(int windowIndex) {
        seekTo(0);
    }

    @Override
    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, Math.min(positionMs, CLIP_DURATION_MS));
        for (EventListener listener : new ArrayList<>(listeners)) {
            // Reason 0 is ExoPlayer's period-transition code; ExoPlayer reports a seek with
            // DISCONTINUITY_REASON_SEEK, value 1.
            listener.onPositionDiscontinuity(0);
        }
        setState(playbackState == STATE_ENDED ? STATE_READY : playbackState);
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        seekTo(positionMs);
    }

    @Override
    public void release() {
        handler.removeCallbacks(endRunnable);
        listeners.clear();
        playbackState = STATE_IDLE;
    }

    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    @Override
    public long getDuration() {
        return mediaSource == null ? C.TIME_UNSET : CLIP_DURATION_MS;
    }

    @Override
    public long getCurrentPosition() {
        if (isRunning()) {
            return Math.min(CLIP_DURATION_MS, positionMs + SystemClock.uptimeMillis() - playingSince);
        }
        return positionMs;
    }

    @Override
    public long getBufferedPosition() {
        return mediaSource == null ? 0 : CLIP_DURATION_MS;
    }

    @Override
    public long getContentPosition() {
        return getCurrentPosition();
    }

    private boolean isRunning() {
        return playWhenReady && playbackState == STATE_READY;
    }

    private void setState(int state) {
        playbackState = state;
        handler.removeCallbacks(endRunnable);
        if (isRunning()) {
            playingSince = SystemClock.uptimeMillis();
            handler.postDelayed(endRunnable, CLIP_DURATION_MS - positionMs);
        }
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    private void onEnded() {
        positionMs = CLIP_DURATION_MS;
        setState(STATE_ENDED);
    }
}
