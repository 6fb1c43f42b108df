/*
 * Declares the callbacks a coupon loader drives on its screen: loading on and off, an error, an
 * empty state, and a coupon with an id that may be null.
 */
package pl.brilevio.kuponi.ui.coupon;

import pl.brilevio.kuponi.data.model.item.properties.StandardCouponItem;

interface CouponContract2 {

  interface CouponView {

    void showLoading();

    void hideLoading();

    void showError(Throwable throwable);

    void showCoupon(StandardCouponItem item, Long couponId);

    void showEmpty();
  }
}
