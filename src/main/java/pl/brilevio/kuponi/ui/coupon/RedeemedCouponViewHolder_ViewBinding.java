package pl.brilevio.kuponi.ui.coupon;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.views.StandardErrorView;

public class RedeemedCouponViewHolder_ViewBinding implements Unbinder {

  private RedeemedCouponViewHolder target;

  public RedeemedCouponViewHolder_ViewBinding(RedeemedCouponViewHolder target, View view) {
    this.target = target;
    target.redeemImage = butterknife.a.b_2.a(view,R.id.image_redeem, "field 'redeemImage'", ImageView.class);
    target.errorView = butterknife.a.b_2.a(view,R.id.view_error, "field 'errorView'", StandardErrorView.class);
    target.redeemImageWithCode = butterknife.a.b_2.a(view,R.id.image_redeem_code, "field 'redeemImageWithCode'", ImageView.class);
    target.redeemCodeText = butterknife.a.b_2.a(view,R.id.text_redeem_code, "field 'redeemCodeText'", TextView.class);
    target.instructionsText = butterknife.a.b_2.a(view,R.id.text_redeem_instructions, "field 'instructionsText'", TextView.class);
    target.redeemedActionButton = butterknife.a.b_2.a(view,R.id.button_redeemed_action, "field 'redeemedActionButton'", Button.class);
  }
}
