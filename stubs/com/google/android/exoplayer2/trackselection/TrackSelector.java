// Stand-in for ExoPlayer 2.8 (a renderer, not rebuilt; the served 2.19 lacks this API): track selector type.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
