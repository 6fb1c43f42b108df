/*
 * Supplies a Navigator from RouterModule.providePrimaryNavigator, wrapping the single
 * CouponDependency that its provider yields.
 */
package pl.brilevio.kuponi.ui.deeplink.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.brilevio.navigation.Navigator;
import pl.brilevio.navigation.dependency.CouponDependency;

public final class PrimaryNavigatorFactory implements Factory<Navigator> {
  private RouterModule module;

  private Provider<CouponDependency> provider;

  public PrimaryNavigatorFactory(RouterModule module, Provider<CouponDependency> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Navigator get() {
    // Reads the provider on every call, so each get() builds a new Navigator; a null result throws
    // NullPointerException instead of being handed out.
    return Preconditions.checkNotNull(
        module.providePrimaryNavigator(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the same Navigator without the provider or the null check.
   */
  public static Navigator providePrimaryNavigator(RouterModule module,
      CouponDependency dependency) {
    return module.providePrimaryNavigator(dependency);
  }
}
