// Stand-in for the state-layout library (com.statelayout), which no registry serves: the list entry
// that pairs a state view (content, progress, error) with the container that holds it.
package com.statelayout.android.core.visibility.views;

import android.view.View;
import android.view.ViewGroup;

public class SwitchableViews {

    public static class Entry {
        private final View view;

        public Entry(View view, ViewGroup container) {
            this.view = view;
        }

        public View getView() {
            return view;
        }
    }
}
