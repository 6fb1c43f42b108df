/*
 * Coupon redeemed through a link; it carries only the base coupon, brand and optional category
 * keys.
 */
package pl.brilevio.kuponi.data.coupon;

public final class CouponRedemptionLink extends CouponEvent {

    public CouponRedemptionLink(long couponId, long brandId, Long categoryId) {
        super("coupon_redemption_link", couponId, brandId, categoryId);
    }
}
