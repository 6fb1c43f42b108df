/*
 * Fills CouponLoadViewHolder's three view fields from the root passed to ButterKnife.bind, and
 * nulls them again on unbind.
 */
package pl.brilevio.kuponi.ui.coupon;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.views.StandardErrorView;

public class CouponLoadViewHolder_ViewBinding implements Unbinder {

  private CouponLoadViewHolder target;

  public CouponLoadViewHolder_ViewBinding(CouponLoadViewHolder target, View view) {
    this.target = target;
    // Each lookup throws IllegalStateException naming the field if its id is absent from the view.
    target.errorView = Utils.findRequiredViewAsType(view,R.id.view_error, "field 'errorView'", StandardErrorView.class);
    target.progressView = Utils.findRequiredView(view,R.id.view_progress, "field 'progressView'");
    target.contentContainer = Utils.findRequiredView(view,R.id.container_content, "field 'contentContainer'");
  }

  @Override
  public void unbind() {
    CouponLoadViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorView = null;
    target.progressView = null;
    target.contentContainer = null;
  }
}
