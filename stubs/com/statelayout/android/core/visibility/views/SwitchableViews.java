// Stand-in for the state-layout library (com.statelayout), which no registry serves: the list entry
// that pairs a state view (content, progress, error) with the container that holds it.
package com.statelayout.android.core.visibility.views;

import android.view.View;
import android.view.ViewGroup;

public class SwitchableViews {

    public static class Entry {
        private final View view;
        private final ViewGroup container;

        public Entry(View view, ViewGroup container) {
            this.view = view;
            this.container = container;
        }

        public View getView() {
            return view;
        }

        public ViewGroup getContainer() {
            return container;
        }
    }
}
