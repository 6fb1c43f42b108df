/*
 * Fills the holder's list, error and progress fields by id from the source view. The list and
 * error views are checked against their classes, while the progress view is taken as a plain View.
 * unbind nulls the three fields and forgets the target, and throws if it is called twice.
 */
package pl.brilevio.kuponi.ui.brandItems.standard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.views.StandardErrorView;

public class BrandItemsViewHolder_ViewBinding implements Unbinder {
  private BrandItemsViewHolder target;

  public BrandItemsViewHolder_ViewBinding(BrandItemsViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_brands, "field 'recyclerView'", RecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.view_error, "field 'errorView'", StandardErrorView.class);
    target.progressView = Utils.findRequiredView(source, R.id.view_progress, "field 'progressView'");
  }

  @Override
  public void unbind() {
    BrandItemsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.errorView = null;
    target.progressView = null;
  }

}
