/*
 * Static helpers that set the coupon fragment's dependency fields directly. This works only
 * because those fields are visible within the package.
 */
package pl.brilevio.kuponi.ui.coupon;

import pl.brilevio.navigation.Navigator;
import pl.brilevio.navigation.dependency.CouponDependency;
import pl.brilevio.utils.scheduling.SchedulerProvider;

public final class CouponFragmentInjector {

  /**
   * The presenter arrives as a plain Object and is cast, so passing anything other than a
   * CouponPresenter throws ClassCastException.
   */
  public static void injectPresenter(CouponFragment instance,
      Object injectableValue) {
    instance.presenter =
        (CouponPresenter) injectableValue;
  }

  public static void injectSchedulers(CouponFragment instance,
      pl.brilevio.utils.scheduling.SchedulerProvider injectableValue) {
    instance.schedulers = (SchedulerProvider) injectableValue;
  }

  public static void injectCodeMapper(CouponFragment instance,
      pl.brilevio.navigation.dependency.CouponDependency injectableValue) {
    instance.linkHandler = (CouponDependency) injectableValue;
  }

  public static void injectFragmentHolder(CouponFragment instance,
      Navigator injectableValue) {
    instance.urlOpener = (Navigator) injectableValue;
  }
}
