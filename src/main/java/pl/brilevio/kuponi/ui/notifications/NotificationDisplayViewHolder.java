/*
 * Wraps the notifications screen's views and switches among four state views (error, progress,
 * content and empty search results) through a StateSwitcher. ButterKnife fills the fields from the
 * content view given to the constructor. The activity reads recyclerView, errorView and
 * selectAllSwitch directly.
 */
package pl.brilevio.kuponi.ui.notifications;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stateswitcher.core.android.widget.state.StateViews;
import com.stateswitcher.core.android.widget.state.switcher.StateSwitcher;

import java.util.ArrayList;
import java.util.List;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.views.StandardErrorView;

public class NotificationDisplayViewHolder {

    @BindView(R.id.view_error)
    StandardErrorView errorView;
    @BindView(R.id.view_progress)
    View progressBar;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.container_content)
    View contentContainer;
    @BindView(R.id.switch_all_notifications)
    SwitchCompat selectAllSwitch;
    @BindView(R.id.container_empty_search_results)
    View emptySearchResults;
    private StateSwitcher stateManager = new StateSwitcher();

    NotificationDisplayViewHolder(ViewGroup content) {
        // Binding must come first, because the StateView entries below capture the bound fields,
        // which are still null before this call.
        ButterKnife.bind(this, content);
        List childViews = new ArrayList<>();
        childViews.add(new StateViews.StateView(errorView, content));
        childViews.add(new StateViews.StateView(progressBar, content));
        childViews.add(new StateViews.StateView(contentContainer, content));
        childViews.add(new StateViews.StateView(emptySearchResults, content));
        stateManager.setStates(childViews);
    }

    void showContent() {
        stateManager.showState(contentContainer, true);
    }

    void showEmptySearchResults() {
        stateManager.showState(emptySearchResults, true);
    }

    void showProgress() {
        stateManager.showState(progressBar, true);
    }

    public void showError() {
        stateManager.showState(errorView, true);
    }

    public void setSelectAllChecked(boolean checked, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        // Detaching the listener first keeps the programmatic setChecked from firing it, so
        // restoring the switch's state does not start a select-all action. The new listener is
        // attached only after the state is set.
        selectAllSwitch.setOnCheckedChangeListener(null);
        selectAllSwitch.setChecked(checked);
        selectAllSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
    }
}
