/*
 * Coupon opened; categoryId may be null, in which case the base class leaves category_id out of
 * both the parameters and the label.
 */
package pl.brilevio.kuponi.data.coupon;

public final class CouponEnter extends CouponEvent {

    public CouponEnter(long couponId, long brandId, Long categoryId) {
        super("coupon_enter", couponId, brandId, categoryId);
    }
}
