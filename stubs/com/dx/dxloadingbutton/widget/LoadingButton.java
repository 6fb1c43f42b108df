// Stand-in for the dxloadingbutton library's LoadingButton (not served): a plain button that is
// disabled while loading and enabled again on reset.
package com.dx.dxloadingbutton.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LoadingButton extends Button {

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoading() {
        setEnabled(false);
    }

    public void reset() {
        setEnabled(true);
    }
}
