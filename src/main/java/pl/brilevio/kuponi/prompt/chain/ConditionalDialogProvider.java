/*
 * Pairs a ShowCondition with a DialogProvider so that a dialog is built only when the condition
 * holds.
 */
package pl.brilevio.kuponi.prompt.chain;

import android.support.v4.app.DialogFragment;

import pl.brilevio.kuponi.prompt.condition.ShowCondition;
import pl.brilevio.kuponi.prompt.dialog.DialogProvider;

public class ConditionalDialogProvider<T extends DialogFragment> {

    private final ShowCondition condition;
    private final DialogProvider<T> provider;

    public ConditionalDialogProvider(ShowCondition condition, DialogProvider<T> provider) {
        this.condition = condition;
        this.provider = provider;
    }

    public T getDialog() {
        // Stays null when the condition fails, which DialogChain takes as a signal to try the next
        // provider. The provider is not called in that case.
        T dialog = null;

        if (condition.isSatisfied()) {
            dialog = provider.createDialog();
        }

        return dialog;
    }
}
