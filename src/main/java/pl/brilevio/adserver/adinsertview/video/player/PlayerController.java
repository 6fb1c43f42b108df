/*
 * Drives playback of one video URL: it lazily builds a SimpleExoPlayer, binds it to a PlayerView
 * and a PlaybackProgressView, prepares a caching media source, and hides the given control views
 * while the video shows. The play flags and a PlayerCurrentState snapshot survive through
 * saveState/restoreState and release, so resume can rebuild the player and seek back. When
 * playback ends the completion observer may get the final position, then reset shows the controls
 * again and clears the play flags and the snapshot.
 */
package pl.brilevio.adserver.adinsertview.video.player;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

import pl.brilevio.adserver.adinsertview.video.player.factory.CachingMediaSourceFactory;
import pl.brilevio.adserver.adinsertview.video.player.factory.PlayerFactory;
import pl.brilevio.adserver.adinsertview.video.player.factory.PlayerStateMapper;
import pl.brilevio.adserver.adinsertview.video.player.listener.PositionObserver;
import pl.brilevio.adserver.adinsertview.video.player.listener.PlaybackEndedListener;
import pl.brilevio.adserver.adinsertview.video.player.listener.PositionListener;

public class PlayerController {

    private final PlayerView playerView;
    private final PlaybackProgressView progressView;
    private final View[] controlViews;

    private final Context context;
    private final String contentUrl;

    private final CachingMediaSourceFactory sourceFactory;

    /**
     * Null until the first startPlayback and again after release.
     */
    private SimpleExoPlayer player;

    /**
     * playingInited means play was called and playback has not ended, gating resume and
     * setPlayWhenReady; needsPrepare marks a freshly built player that still needs its source;
     * currentlyPlaying is the last requested play state, gating listener callbacks.
     */
    private boolean playingInited;
    private boolean needsPrepare;
    private boolean currentlyPlaying;

    /**
     * Snapshot taken on release or restored from a bundle; null means start fresh.
     */
    private PlayerCurrentState state;
    private PositionObserver completionListener;
    private PositionListener progressListener;

    private final PlayerStateMapper stateStore;

    private final PlayerFactory playerFactory;

    public PlayerController(Context context, String url, PlayerView playerView,
                            PlaybackProgressView progressView, View... controlViews) {
        this.playerView = playerView;
        this.progressView = progressView;
        this.controlViews = controlViews;
        this.context = context;
        this.contentUrl = url;
        sourceFactory = new CachingMediaSourceFactory();
        stateStore = new PlayerStateMapper();
        playerFactory = new PlayerFactory();
    }

    /**
     * A null bundle leaves every field untouched.
     */
    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            playingInited = bundle.getBoolean("playingInited");
            state = bundle.getParcelable("currentState");
            currentlyPlaying = bundle.getBoolean("currentlyPlaying");
        }
    }

    public void saveState(Bundle bundle) {
        bundle.putBoolean("playingInited", playingInited);
        bundle.putParcelable("currentState", state);
        bundle.putBoolean("currentlyPlaying", currentlyPlaying);
    }

    public void resume() {
        // Rebuilds only if play had been started and a snapshot exists; the play state then comes
        // from the snapshot when a new player is built.
        if (state != null && playingInited) {
            startPlayback();
        }
    }

    public void play() {
        playingInited = true;
        currentlyPlaying = true;
        startPlayback();
        // Set after startPlayback because restorePlayback inside initPlayer may have set it to
        // false.
        player.setPlayWhenReady(true);
    }

    private void startPlayback() {
        // No snapshot: prepare also resets player state. Snapshot with the restore flag: keep the
        // position sought in restorePlayback instead of resetting it.
        boolean initializeStartPosition = state == null;
        boolean restorePosition = state != null && state.getRestorePosition();
        if (player == null) {
            initPlayer();
        }
        if (needsPrepare) {
            MediaSource mediaSource = sourceFactory.createMediaSource(context, contentUrl);
            // The two flags are ExoPlayer's resetPosition and resetState.
            player.prepare(mediaSource, !restorePosition, initializeStartPosition);
            needsPrepare = false;
        }
        playerView.setVisibility(View.VISIBLE);
        // Controls stay hidden while the video is up; only reset shows them again.
        setControlsVisible(false);
    }

    private void setControlsVisible(boolean visible) {
        if (controlViews != null) {
            for (View view : controlViews) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void initPlayer() {
        player = playerFactory.createPlayer(context);
        attachListeners();
        playerView.setPlayer(player);
        progressView.setPlayer(player);
        playerView.setUseController(false);
        // Seeks before prepare so the later prepare call can keep that position.
        restorePlayback(player, state);
        // Every new player needs a prepare, including one rebuilt after release.
        needsPrepare = true;

    }

    private void attachListeners() {
        player.addListener(new PlaybackEndedListener() {
            @Override
            public void onPlaybackEnded() {
                // Reports the end position only while playback is requested, not after
                // setPlayWhenReady(false).
                if (completionListener != null && currentlyPlaying) {
                    long currentPosition = player.getCurrentPosition();
                    completionListener.onPositionChanged(currentPosition);
                }
                reset();
            }
        });
    }

    private void restorePlayback(ExoPlayer exoPlayer, PlayerCurrentState savedState) {
        if (savedState != null && savedState.getRestorePosition()) {
            seekToPosition(savedState);
            exoPlayer.setPlayWhenReady(savedState.getPlaying());
        } else {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    private void seekToPosition(PlayerCurrentState savedState) {
        // An unset position means seeking to the window's default start instead of a time.
        if (savedState.getPlayerPosition() == C.TIME_UNSET) {
            player.seekToDefaultPosition(state.getWindowIndex());
        } else {
            player.seekTo(0, savedState.getPlayerPosition());
        }
    }

    /**
     * Does nothing before play or while paused.
     */
    public void notifyProgress() {
        if (player != null && progressListener != null && currentlyPlaying) {
            progressListener.onPositionChanged(player.getCurrentPosition());
        }
    }

    public void release() {
        if (player != null) {
            // Snapshot first so a later resume can rebuild the player at the same place.
            state = stateStore.toPlayerState(player);
            player.release();
            player = null;
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        // Ignored before play or after playback ended, so a host toggle cannot start a video that
        // was never played.
        if (player != null && playingInited) {
            player.setPlayWhenReady(playWhenReady);
            currentlyPlaying = playWhenReady;
        }
    }

    public void setCompletionListener(PositionObserver listener) {
        this.completionListener = listener;
    }

    public void setProgressListener(PositionListener listener) {
        this.progressListener = listener;
    }

    private void reset() {
        setControlsVisible(true);
        currentlyPlaying = false;
        playingInited = false;
        // Clearing the snapshot makes the next startPlayback prepare from scratch.
        state = null;
        if (player != null) {
            player.setPlayWhenReady(false);
            // Rewinds the kept player so a later play starts from the beginning.
            player.seekTo(0L);
        }
    }
}
