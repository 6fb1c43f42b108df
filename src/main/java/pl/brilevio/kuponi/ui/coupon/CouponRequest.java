/*
 * Describes what a coupon screen should load: either a coupon item with its id, or just an id to
 * fetch. The loader chooses its path from which of the two is set.
 */
package pl.brilevio.kuponi.ui.coupon;

import pl.brilevio.kuponi.data.model.item.properties.StandardCouponItem;

public class CouponRequest {

  private final CouponParams params;

  private Long couponId;

  public CouponParams getParams() {
    return params;
  }

  public Long getCouponId() {
    return couponId;
  }

  /**
   * The id is kept only inside params, and couponId stays null, so the loader takes the params
   * path.
   */
  CouponRequest(StandardCouponItem item, long couponId) {
    this.params = new CouponParams(item, couponId);
    this.couponId = null;
  }

  CouponRequest(Long couponId) {
    this.params = null;
    this.couponId = couponId;
  }
}
