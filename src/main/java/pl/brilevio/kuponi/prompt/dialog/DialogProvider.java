/*
 * Factory for a DialogFragment subtype, called by ConditionalDialogProvider when its condition
 * holds.
 */
package pl.brilevio.kuponi.prompt.dialog;

import android.support.v4.app.DialogFragment;

public interface DialogProvider<T extends DialogFragment> {

    T createDialog();
}
