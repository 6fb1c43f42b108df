/*
 * Reports through one boolean query whether an object can currently be used.
 */
package pl.brilevio.kuponi.ui.coupon;

public interface Redeemable {

  boolean isUsable();

}
