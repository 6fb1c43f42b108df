package pl.brilevio.kuponi.ui.coupon;

public final class CouponActivityInjector {

  /**
   * This assigns the field directly, so CouponActivity.presenter must stay visible to this package.
   */
  public static void inject(CouponActivity target, CouponLoader coupon) {
    target.presenter = coupon;
  }

}
