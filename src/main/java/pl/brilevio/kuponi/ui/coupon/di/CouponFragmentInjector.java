/*
 * Contract for supplying a CouponFragment's dependencies in a single call.
 */
package pl.brilevio.kuponi.ui.coupon.di;

import pl.brilevio.kuponi.ui.coupon.CouponFragment;

public interface CouponFragmentInjector {

    void inject(CouponFragment fragment);

}
