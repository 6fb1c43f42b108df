// Stand-in for the state switcher library's StateViews (not served): one registered view of a
// screen state and the root it lives in.
package com.stateswitcher.core.android.widget.state;

import android.view.View;
import android.view.ViewGroup;

public final class StateViews {

    private StateViews() {
    }

    public static class StateView {
        private final View view;

        public StateView(View view, ViewGroup root) {
            this.view = view;
        }

        public View getView() {
            return view;
        }
    }
}
