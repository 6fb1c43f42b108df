package pl.brilevio.kuponi.utils;

import android.view.View;

public class ViewFadeUtils {

    /**
     * Helper for cross fading two views to provide a fade in/out effect.
     *
     * @param toFadeIn  show this view
     * @param toFadeOut hide this view
     * @param ratio conversion ratio
     */
    public static void crossFade(View toFadeIn, View toFadeOut, float ratio) {
        if (ratio > 0.5f) {
            toFadeIn.setAlpha((ratio - 0.5f) * 2);
            toFadeOut.setAlpha(0f);
        } else {
            toFadeIn.setAlpha(0f);
            toFadeOut.setAlpha(1 - (ratio * 2));
        }
    }
}
