/*
 * Lets code toggle a busy state and show a titled message dialog.
 */
package pl.brilevio.kuponi.ui.coupon;

public interface CouponUiActions {

  void setBusy(boolean busy);

  void showDialog(String title, String message);
}
