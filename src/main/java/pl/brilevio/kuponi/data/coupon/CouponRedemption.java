/*
 * Coupon redeemed; it adds nothing beyond the base coupon, brand and optional category keys.
 */
package pl.brilevio.kuponi.data.coupon;

public final class CouponRedemption extends CouponEvent {

    public CouponRedemption(long couponId, long brandId, Long categoryId) {
        super("coupon_redemption", couponId, brandId, categoryId);
    }
}
