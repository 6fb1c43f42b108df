package pl.brilevio.kuponi.ui;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Call method {@link #setFullscreenLayout(Window)} to lay the window's content out
 * behind the system bars while keeping the layout stable.
 */
public final class WindowFullscreenHelper {

    public static void setFullscreenLayout(Window window) {
        // Below Lollipop the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Content draws behind the status bar. LAYOUT_STABLE keeps the insets fixed when the
            // bars show or hide.
            int newUiOptions =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // Replaces every system UI flag set earlier on the decor view.
            window.getDecorView().setSystemUiVisibility(newUiOptions);
        }
    }
}
