// Stand-in for ExoPlayer 2.8 (a renderer, not rebuilt; the served 2.19 lacks this API): the timeline type that listeners receive.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
