/*
 * Looks up each view field of a BrandsFragmentViewHolder by id in a source view and clears the
 * fields again on unbind. Each lookup fails at once when the id is missing or the view has the
 * wrong type, and the error names the field. unbind may run only once, and a second call throws
 * IllegalStateException.
 */
package pl.brilevio.kuponi.ui.brands;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.views.StandardErrorView;

public class BrandsFragmentViewHolder_ViewBinding implements Unbinder {
  private BrandsFragmentViewHolder target;

  public BrandsFragmentViewHolder_ViewBinding(BrandsFragmentViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_brands, "field 'recyclerView'", RecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.view_error, "field 'errorView'", StandardErrorView.class);
    target.progressView = Utils.findRequiredView(source, R.id.view_progress, "field 'progressView'");
    target.emptySearchResults = Utils.findRequiredView(source, R.id.container_empty_search_results, "field 'emptySearchResults'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BrandsFragmentViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes the second-call check work and releases the holder.
    this.target = null;

    target.recyclerView = null;
    target.errorView = null;
    target.progressView = null;
    target.emptySearchResults = null;
    target.swipeRefreshLayout = null;
  }
}
