/*
 * Coupon opened directly; categoryId is a primitive long here, so the base class always receives
 * it and always adds category_id.
 */
package pl.brilevio.kuponi.data.coupon;

public final class CouponDirectEnter extends CouponEvent {

    public CouponDirectEnter(long couponId, long brandId, long categoryId) {
        super("coupon_direct_enter", couponId, brandId, categoryId);
    }
}
