/*
 * Supplies a Navigator built by NavigatorModule from two CouponDependency providers, either
 * through get() or directly through the static createUseCase.
 */
package pl.brilevio.kuponi.ui.deeplink.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.brilevio.navigation.Navigator;
import pl.brilevio.navigation.dependency.CouponDependency;

public final class NavigatorFactory implements Factory<Navigator> {
  private NavigatorModule module;

  private Provider<CouponDependency> firstProvider;

  private Provider<CouponDependency> secondProvider;

  public NavigatorFactory(NavigatorModule module,
                          Provider<CouponDependency> firstProvider,
                          Provider<CouponDependency> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public Navigator get() {
    // Takes a value from each provider on every call, passing the first as the main dependency and
    // the second as the deprecated one; a null Navigator throws NullPointerException with this
    // message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideNavigator(firstProvider.get(), secondProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the same Navigator from ready values, without the providers or the null check.
   */
  public static Navigator createUseCase(NavigatorModule module, CouponDependency first,
      CouponDependency second) {
    return module.provideNavigator(first, second);
  }
}
