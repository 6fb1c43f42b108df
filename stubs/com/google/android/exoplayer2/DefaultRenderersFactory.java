// Stand-in for ExoPlayer 2.8 (a renderer, not rebuilt; the served 2.19 lacks this API): renderer factory.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {
    public static final int EXTENSION_RENDERER_MODE_ON = 1;

    public DefaultRenderersFactory(Context context, int extensionRendererMode) {
    }
}
