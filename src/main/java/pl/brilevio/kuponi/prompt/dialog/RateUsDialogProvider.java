/*
 * Supplies the rate-us dialog. createDialog delegates to createRateUsDialog, which callers can use
 * to get the concrete RateUsDialogFragment type.
 */
package pl.brilevio.kuponi.prompt.dialog;

import android.support.v4.app.DialogFragment;

import pl.brilevio.kuponi.ui.rate.dialog.RateUsDialogFragment;

public class RateUsDialogProvider implements DialogProvider {

    @Override
    public DialogFragment createDialog() {
        return createRateUsDialog();
    }

    public RateUsDialogFragment createRateUsDialog() {
        return RateUsDialogFragment.newInstance();
    }
}
