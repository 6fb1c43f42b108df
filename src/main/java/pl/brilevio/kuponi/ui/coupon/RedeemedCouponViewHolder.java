/*
 * Holds the views of the redeemed-coupon area and toggles the redeem image against its error view.
 * CouponFragment fills the code, barcode, instructions and action button fields directly.
 */
package pl.brilevio.kuponi.ui.coupon;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.views.StandardErrorView;
import pl.brilevio.utils.ViewUtils;

public class RedeemedCouponViewHolder {

  /**
   * redeemImage and errorView share a slot: showImage and showImageError each make one visible and
   * hide the other.
   */
  @BindView(R.id.image_redeem) ImageView redeemImage;
  @BindView(R.id.view_error) StandardErrorView errorView;

  @BindView(R.id.image_redeem_code) ImageView redeemImageWithCode;
  @BindView(R.id.text_redeem_code) TextView redeemCodeText;
  @BindView(R.id.text_redeem_instructions) TextView instructionsText;
  @BindView(R.id.button_redeemed_action) Button redeemedActionButton;

  RedeemedCouponViewHolder(View container) {
    ButterKnife.bind(this, container);
  }

  void showImage() {
    ViewUtils.show(redeemImage);
    ViewUtils.hide(errorView);
  }

  void showImageError() {
    // The message and retry button are set before the error view is shown.
    errorView.setText(R.string.coupon_image_error_message);
    errorView.showButton();
    ViewUtils.hide(redeemImage);
    ViewUtils.show(errorView);
  }

}
