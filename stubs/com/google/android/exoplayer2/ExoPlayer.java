// Stand-in for ExoPlayer 2.8 (a renderer, not rebuilt; the served 2.19 lacks this API): a player that prepares a media source.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {
    void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);
}
