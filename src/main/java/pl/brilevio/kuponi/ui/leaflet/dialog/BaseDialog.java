/*
 * Base for dialog fragments whose subclasses build a support AlertDialog in createDialog.
 * onCreateDialog simply returns that dialog. onResume then recolors the positive, negative and
 * neutral buttons with a color resolved from the current theme. Because createDialog must return
 * an AlertDialog, the cast in onResume always holds.
 */
package pl.brilevio.kuponi.ui.leaflet.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.util.TypedValue;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.utils.ColorUtils;

public abstract class BaseDialog extends AppCompatDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(savedInstanceState);
    }

    public abstract android.support.v7.app.AlertDialog createDialog(Bundle savedInstanceState);

    /**
     * This runs in onResume, after the fragment has shown the dialog, so the AlertDialog's buttons
     * already exist when their text color is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        int color = getDialogButtonColor();
        android.support.v7.app.AlertDialog ad = (android.support.v7.app.AlertDialog) getDialog();

        ColorUtils.setButtonTextColor(ad, android.app.Dialog.BUTTON_POSITIVE, color);
        ColorUtils.setButtonTextColor(ad, android.app.Dialog.BUTTON_NEGATIVE, color);
        ColorUtils.setButtonTextColor(ad, android.app.Dialog.BUTTON_NEUTRAL, color);
    }

    // Button color taken from the current theme's dialog_button_color attribute
    private int getDialogButtonColor() {
        TypedValue tv = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.dialog_button_color, tv, true);
        return tv.data;
    }
}
