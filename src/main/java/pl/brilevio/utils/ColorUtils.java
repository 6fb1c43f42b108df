/*
 * Helpers to tint drawables and to color the text of dialog buttons.
 */
package pl.brilevio.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;

public final class ColorUtils {

    public static Drawable tint(Drawable d, int color) {
        if (d != null) {
            d.mutate(); // to avoid the same color to all drawables
            // SRC_ATOP paints the color only over the drawable's opaque pixels, so its shape is
            // kept. A null drawable is returned unchanged.
            d.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        return d;
    }

    public static void setButtonTextColor(AlertDialog dialog, int whichButton, int color) {
        dialog.getButton(whichButton).setTextColor(color);
    }
}
