// Stand-in for the state switcher library's StateSwitcher (not served): shows one registered view
// and hides the others; the flag only asks for a fade-in.
package com.stateswitcher.core.android.widget.state.switcher;

import android.view.View;

import com.stateswitcher.core.android.widget.state.StateViews;

import java.util.ArrayList;
import java.util.List;

public class StateSwitcher {
    private static final long FADE_DURATION_MILLIS = 200;

    private final List<StateViews.StateView> states = new ArrayList<>();

    public void setStates(List<StateViews.StateView> states) {
        this.states.clear();
        this.states.addAll(states);
    }

    public void showState(View view, boolean animate) {
        for (StateViews.StateView state : states) {
            View stateView = state.getView();
            if (stateView == view) {
                stateView.setVisibility(View.VISIBLE);
                if (animate) {
                    stateView.setAlpha(0f);
                    stateView.animate().alpha(1f).setDuration(FADE_DURATION_MILLIS);
                } else {
                    stateView.setAlpha(1f);
                }
            } else {
                stateView.setVisibility(View.GONE);
            }
        }
    }
}
