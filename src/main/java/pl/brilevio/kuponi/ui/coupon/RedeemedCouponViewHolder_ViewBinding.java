/*
 * Binds the six views of the redeemed area for RedeemedCouponViewHolder, searching only the
 * container passed to ButterKnife.bind, and clears them again in unbind.
 */
package pl.brilevio.kuponi.ui.coupon;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.views.StandardErrorView;

public class RedeemedCouponViewHolder_ViewBinding implements Unbinder {

  private RedeemedCouponViewHolder target;

  public RedeemedCouponViewHolder_ViewBinding(RedeemedCouponViewHolder target, View view) {
    this.target = target;
    // Lookups are relative to afterRedeemContainer, so these ids must exist inside it. Any missing
    // one throws IllegalStateException naming the field, and the AsType variant casts to the given
    // widget class.
    target.redeemImage = Utils.findRequiredViewAsType(view,R.id.image_redeem, "field 'redeemImage'", ImageView.class);
    target.errorView = Utils.findRequiredViewAsType(view,R.id.view_error, "field 'errorView'", StandardErrorView.class);
    target.redeemImageWithCode = Utils.findRequiredViewAsType(view,R.id.image_redeem_code, "field 'redeemImageWithCode'", ImageView.class);
    target.redeemCodeText = Utils.findRequiredViewAsType(view,R.id.text_redeem_code, "field 'redeemCodeText'", TextView.class);
    target.instructionsText = Utils.findRequiredViewAsType(view,R.id.text_redeem_instructions, "field 'instructionsText'", TextView.class);
    target.redeemedActionButton = Utils.findRequiredViewAsType(view,R.id.button_redeemed_action, "field 'redeemedActionButton'", Button.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so calling unbind twice throws rather than repeating
    // the work.
    RedeemedCouponViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redeemImage = null;
    target.errorView = null;
    target.redeemImageWithCode = null;
    target.redeemCodeText = null;
    target.instructionsText = null;
    target.redeemedActionButton = null;
  }
}
