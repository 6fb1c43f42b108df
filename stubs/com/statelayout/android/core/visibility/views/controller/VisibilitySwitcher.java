// Stand-in for the state-layout library (com.statelayout), which no registry serves: shows one of a
// set of mutually exclusive state views; only the members the code calls.
package com.statelayout.android.core.visibility.views.controller;

import android.view.View;

import com.statelayout.android.core.visibility.views.SwitchableViews;

import java.util.ArrayList;
import java.util.List;

public class VisibilitySwitcher {

    private List<SwitchableViews.Entry> views = new ArrayList<>();

    public void setViews(List<SwitchableViews.Entry> views) {
        this.views = views;
    }

    /**
     * Showing a view hides every other registered view; hiding one leaves the others as they are.
     */
    public void setVisible(View view, boolean visible) {
        for (SwitchableViews.Entry entry : views) {
            if (entry.getView() == view) {
                entry.getView().setVisibility(visible ? View.VISIBLE : View.GONE);
            } else if (visible) {
                entry.getView().setVisibility(View.GONE);
            }
        }
    }
}
