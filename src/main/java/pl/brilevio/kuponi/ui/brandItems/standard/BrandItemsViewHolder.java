package pl.brilevio.kuponi.ui.brandItems.standard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import pl.brilevio.kuponi.views.StandardErrorView;

/**
 * This wraps contentRoot instead of a list row. It switches which one of the list, progress and
 * error views is shown.
 */
public class BrandItemsViewHolder extends RecyclerView.ViewHolder {
    @BindView
    RecyclerView recyclerView;

    @BindView
    StandardErrorView errorView;

    @BindView
    View progressView;

    private com.a.a.a.a.b.a.a_2 stateSwitcher = new com.a.a.a.a.b.a.a_2();

    public BrandItemsViewHolder(ViewGroup rootView) {
        super(rootView);
        ButterKnife.bind(this, rootView);

        // All three views are registered against the same root. The show methods below pass only
        // these views.
        List<com.a.a.a.a.b.a_2.a_3> transitions = new ArrayList<>();
        transitions.add(new com.a.a.a.a.b.a_2.a_3(recyclerView, rootView));
        transitions.add(new com.a.a.a.a.b.a_2.a_3(progressView, rootView));
        transitions.add(new com.a.a.a.a.b.a_2.a_3(errorView, rootView));
        this.stateSwitcher.a(transitions);
    }

    void showRecyclerView() {
        this.stateSwitcher.a(recyclerView, true);
    }

    void showProgressView() {
        this.stateSwitcher.a(progressView, true);
    }

    void showErrorView() {
        this.stateSwitcher.a(this.errorView, true);
    }
}
