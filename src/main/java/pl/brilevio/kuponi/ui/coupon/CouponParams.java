/*
 * Holds a coupon item and its id together, and is read by the loader to show a coupon without
 * fetching it.
 */
package pl.brilevio.kuponi.ui.coupon;

import pl.brilevio.kuponi.data.model.item.properties.StandardCouponItem;

public class CouponParams {

  public StandardCouponItem getItem() {
    return item;
  }

  public Long getCouponId() {
    return couponId;
  }

  private final StandardCouponItem item;

  private final Long couponId;

  /**
   * The id arrives as a primitive long and is boxed, so getCouponId never returns null for
   * instances built here.
   */
  public CouponParams(StandardCouponItem item, long couponId) {
    this.item = item;
    this.couponId = couponId;
  }
}
