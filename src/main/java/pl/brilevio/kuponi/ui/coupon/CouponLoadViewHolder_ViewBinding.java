package pl.brilevio.kuponi.ui.coupon;

import android.view.View;

import butterknife.Unbinder;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.views.StandardErrorView;

public class CouponLoadViewHolder_ViewBinding implements Unbinder {

  private CouponLoadViewHolder target;

  public CouponLoadViewHolder_ViewBinding(CouponLoadViewHolder target, View view) {
    this.target = target;
    target.errorView = butterknife.a.b_2.a(view,R.id.view_error, "field 'errorView'", StandardErrorView.class);
    target.progressView = butterknife.a.b_2.a(view,R.id.view_progress, "field 'progressView'");
    target.contentContainer = butterknife.a.b_2.a(view,R.id.container_content, "field 'contentContainer'");
  }
}
