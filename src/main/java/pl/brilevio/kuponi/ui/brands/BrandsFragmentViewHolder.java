/*
 * Finds the list, progress, error and empty-search views of the brands screen and registers them
 * with a StateSwitcher. Each show method passes one of those views to showState to make that state
 * visible.
 */
package pl.brilevio.kuponi.ui.brands;

import android.support.v4.widget.SwipeRefreshLayout;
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

public class BrandsFragmentViewHolder {

    /**
     * Owned by this holder alone. It knows only the four views registered in the constructor.
     */
    private StateSwitcher visibilityManager = new StateSwitcher();

    @BindView(R.id.recycler_view_brands) public RecyclerView recyclerView;
    @BindView(R.id.view_error) public StandardErrorView errorView;
    @BindView(R.id.view_progress) public View progressView;
    @BindView(R.id.container_empty_search_results) public View emptySearchResults;
    @BindView(R.id.layout_swipe_refresh) public SwipeRefreshLayout swipeRefreshLayout;

    public BrandsFragmentViewHolder(ViewGroup view) {
        // Binding must come first because the StateView entries below read the bound fields, which
        // are null before bind.
        ButterKnife.bind(this, view);
        // Views switched between by the visibility manager
        List<StateViews.StateView> entries = new ArrayList<>();
        // The content state is the SwipeRefreshLayout rather than the RecyclerView itself.
        entries.add(new StateViews.StateView(swipeRefreshLayout, view));
        entries.add(new StateViews.StateView(emptySearchResults, view));
        entries.add(new StateViews.StateView(progressView, view));
        entries.add(new StateViews.StateView(errorView, view));
        visibilityManager.setStates(entries);
    }

    public void showContent() {
        // Called by showBrands after the adapter is set, so the list appears already populated.
        visibilityManager.showState(swipeRefreshLayout, true);
    }

    public void showEmptySearch() {
        visibilityManager.showState(emptySearchResults, true);

    }

    public void showProgress() {
        visibilityManager.showState(progressView, true);
    }

    public void showError() {
        visibilityManager.showState(errorView, true);
    }
}
