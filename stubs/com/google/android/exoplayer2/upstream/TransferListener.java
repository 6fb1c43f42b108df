// Stand-in for ExoPlayer 2.8 (a renderer, not rebuilt; the served 2.19 lacks this API): transfer listener type.
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
