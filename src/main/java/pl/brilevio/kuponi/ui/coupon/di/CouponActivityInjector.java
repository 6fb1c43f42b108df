/*
 * Contract for supplying a CouponActivity's dependencies in a single call.
 */
package pl.brilevio.kuponi.ui.coupon.di;

import pl.brilevio.kuponi.ui.coupon.CouponActivity;

public interface CouponActivityInjector {

    void inject(CouponActivity fragment);

}
