package pl.brilevio.kuponi.ui.coupon;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dx.dxloadingbutton.widget.LoadingButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import pl.booncol.burgerking.kupony.R;

public class CouponFragment_ViewBinding implements Unbinder {

  private CouponFragment target;

  public CouponFragment_ViewBinding(CouponFragment target, View view) {
    this.target = target;
    target.toolbar = butterknife.a.b_2.a(view,R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = butterknife.a.b_2.a(view,R.id.text_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.appBar = butterknife.a.b_2.a(view,R.id.layout_appbar, "field 'appBar'", AppBarLayout.class);
    target.couponImage = butterknife.a.b_2.a(view,R.id.image_coupon, "field 'couponImage'", ImageView.class);
    target.descriptionText = butterknife.a.b_2.a(view,R.id.text_coupon_description, "field 'descriptionText'", HtmlTextView.class);
    target.restrictionText = butterknife.a.b_2.a(view,R.id.text_coupon_restrictions, "field 'restrictionText'", HtmlTextView.class);
    target.loadingButton = butterknife.a.b_2.a(view,R.id.button_receive_coupon, "field 'loadingButton'", LoadingButton.class);
    // receiveCouponContainer and the other fields declared as plain View are looked up without a
    // class argument.
    target.receiveCouponContainer = butterknife.a.b_2.a(view,R.id.container_receive_coupon, "field 'receiveCouponContainer'");
    target.beforeRedeemContainer = butterknife.a.b_2.a(view,R.id.container_before_redeem, "field 'beforeRedeemContainer'");
    target.afterRedeemContainer = butterknife.a.b_2.a(view,R.id.container_after_redeem, "field 'afterRedeemContainer'");
    target.containerInsideScroll = butterknife.a.b_2.a(view, R.id.container_inside_scroll, "field 'containerInsideScroll'");
    target.nestedScrollView = butterknife.a.b_2.a(view, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.adContainer = butterknife.a.b_2.a(view, R.id.ads_container, "field 'adContainer'", ViewGroup.class);
  }
}
