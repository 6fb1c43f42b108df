package pl.brilevio.kuponi.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * Show or hide keyboard
     *
     * @param activity context
     * @param show     determines if keyboard should appear or disappear
     */
    public static void toggleKeyboard(Activity activity, boolean show) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (show) {
            manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        } else {
            View view = activity.getCurrentFocus();
            if (manager != null && view != null) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
