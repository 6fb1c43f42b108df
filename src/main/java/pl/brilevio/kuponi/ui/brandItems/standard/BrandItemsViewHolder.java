/*
 * Groups the list, progress and error views under one root and lets callers choose which of them
 * is visible. The constructor binds the views and then registers all three with a StateSwitcher.
 * Each show method asks that switcher for one of them with the flag set to true.
 */
package pl.brilevio.kuponi.ui.brandItems.standard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stateswitcher.core.android.widget.state.StateViews;
import com.stateswitcher.core.android.widget.state.switcher.StateSwitcher;

import java.util.ArrayList;
import java.util.List;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.views.StandardErrorView;

public class BrandItemsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.recycler_view_brands)
    RecyclerView recyclerView;

    @BindView(R.id.view_error)
    StandardErrorView errorView;

    @BindView(R.id.view_progress)
    View progressView;

    /**
     * Shared by the three show methods. It knows about the views only after the constructor
     * registers them.
     */
    private StateSwitcher stateSwitcher = new StateSwitcher();

    public BrandItemsViewHolder(ViewGroup rootView) {
        super(rootView);
        ButterKnife.bind(this, rootView);

        // Each state pairs a view with the root. Binding has to happen first, or null views would
        // be registered here.
        List<StateViews.StateView> transitions = new ArrayList<>();
        transitions.add(new StateViews.StateView(recyclerView, rootView));
        transitions.add(new StateViews.StateView(progressView, rootView));
        transitions.add(new StateViews.StateView(errorView, rootView));
        this.stateSwitcher.setStates(transitions);
    }

    void showRecyclerView() {
        this.stateSwitcher.showState(recyclerView, true);
    }

    void showProgressView() {
        this.stateSwitcher.showState(progressView, true);
    }

    void showErrorView() {
        this.stateSwitcher.showState(this.errorView, true);
    }
}
