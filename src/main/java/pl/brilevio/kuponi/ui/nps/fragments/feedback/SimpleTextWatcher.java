/*
 * TextWatcher base that leaves beforeTextChanged and afterTextChanged empty, so subclasses
 * implement only onTextChanged.
 */
package pl.brilevio.kuponi.ui.nps.fragments.feedback;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nop
    }

    @Override
    public void afterTextChanged(Editable s) {
        // nop
    }
}
