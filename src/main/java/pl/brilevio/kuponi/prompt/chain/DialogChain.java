/*
 * Picks, from an ordered list of ConditionalDialogProviders, the first dialog whose condition
 * holds.
 */
package pl.brilevio.kuponi.prompt.chain;

import android.support.v4.app.DialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialogChain {

    private final List<ConditionalDialogProvider<? extends DialogFragment>> providers;

    @SafeVarargs
    public DialogChain(ConditionalDialogProvider<? extends DialogFragment>... providers) {
        // Copies the varargs into a list, keeping the order given, and that order sets the
        // priority.
        this.providers = new ArrayList<>();
        this.providers.addAll(Arrays.asList(providers));
    }

    /**
     * Returns null when the list is empty or no condition holds. Providers after the first hit are
     * not evaluated.
     */
    public DialogFragment firstAvailable() {
        DialogFragment dialog = null;

        for (ConditionalDialogProvider<? extends DialogFragment> provider : providers) {
            dialog = provider.getDialog();

            if (dialog != null) {
                break;
            }
        }

        return dialog;
    }
}
