/*
 * Carries the screen's CouponRequest view so the activity component can pass it to the loader.
 */
package pl.brilevio.kuponi.ui.coupon.di;

import pl.brilevio.kuponi.ui.coupon.CouponRequest;

public class CouponScreenModule {

    private final CouponRequest view;

    public CouponScreenModule(CouponRequest view) {
        this.view = view;
    }

    CouponRequest getView() {
        return this.view;
    }

}
