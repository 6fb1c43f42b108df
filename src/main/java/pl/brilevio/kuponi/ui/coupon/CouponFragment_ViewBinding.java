/*
 * Connects a CouponFragment to its layout. The constructor looks up each annotated view by id and
 * writes it into the fragment's package-visible fields, and unbind clears those fields again.
 * ButterKnife.bind in CouponFragment.onCreateView creates this binding, and the fragment expects
 * every field to be set before any View2 method runs.
 */
package pl.brilevio.kuponi.ui.coupon;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.dxloadingbutton.widget.LoadingButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import pl.booncol.burgerking.kupony.R;

public class CouponFragment_ViewBinding implements Unbinder {

  private CouponFragment target;

  public CouponFragment_ViewBinding(CouponFragment target, View view) {
    this.target = target;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the view, and casts the found view to the given class; findRequiredView does the same
    // lookup without the cast.
    target.toolbar = Utils.findRequiredViewAsType(view,R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(view,R.id.text_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.appBar = Utils.findRequiredViewAsType(view,R.id.layout_appbar, "field 'appBar'", AppBarLayout.class);
    target.couponImage = Utils.findRequiredViewAsType(view,R.id.image_coupon, "field 'couponImage'", ImageView.class);
    target.descriptionText = Utils.findRequiredViewAsType(view,R.id.text_coupon_description, "field 'descriptionText'", HtmlTextView.class);
    target.restrictionText = Utils.findRequiredViewAsType(view,R.id.text_coupon_restrictions, "field 'restrictionText'", HtmlTextView.class);
    target.loadingButton = Utils.findRequiredViewAsType(view,R.id.button_receive_coupon, "field 'loadingButton'", LoadingButton.class);
    target.receiveCouponContainer = Utils.findRequiredView(view,R.id.container_receive_coupon, "field 'receiveCouponContainer'");
    target.beforeRedeemContainer = Utils.findRequiredView(view,R.id.container_before_redeem, "field 'beforeRedeemContainer'");
    target.afterRedeemContainer = Utils.findRequiredView(view,R.id.container_after_redeem, "field 'afterRedeemContainer'");
    target.containerInsideScroll = Utils.findRequiredView(view, R.id.container_inside_scroll, "field 'containerInsideScroll'");
    target.nestedScrollView = Utils.findRequiredViewAsType(view, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.adContainer = Utils.findRequiredViewAsType(view, R.id.ads_container, "field 'adContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // running twice.
    CouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment holds no view references after unbinding.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.appBar = null;
    target.couponImage = null;
    target.descriptionText = null;
    target.restrictionText = null;
    target.loadingButton = null;
    target.receiveCouponContainer = null;
    target.beforeRedeemContainer = null;
    target.afterRedeemContainer = null;
    target.containerInsideScroll = null;
    target.nestedScrollView = null;
    target.adContainer = null;
  }
}
