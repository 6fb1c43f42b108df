// Stand-in for ExoPlayer 2.8 (a renderer, not rebuilt; the served 2.19 lacks this API): constants.
package com.google.android.exoplayer2;

public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
}
