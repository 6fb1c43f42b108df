/*
 * Supplies `BrandStore` by asking its provider for a `BrandRepository` and handing it to
 * `AppModule.provideBrandPrefsBinding`, which returns it unchanged.
 */
package pl.brilevio.kuponi.di.appmodule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.brand.BrandRepository;
import pl.brilevio.kuponi.brand.BrandStore;

public final class BrandPrefsBindingFactory implements Factory<BrandStore> {
  private AppModule module;

  private Provider<BrandRepository> brandRepositoryProvider;

  public BrandPrefsBindingFactory(AppModule module,
      Provider<BrandRepository> brandRepositoryProvider) {
    this.module = module;
    this.brandRepositoryProvider = brandRepositoryProvider;
  }

  public static BrandPrefsBindingFactory create(AppModule module,
      Provider<BrandRepository> brandRepositoryProvider) {
    return new BrandPrefsBindingFactory(module, brandRepositoryProvider);
  }

  @Override
  public BrandStore get() {
    // Each call resolves the repository anew; a null from the module ends in
    // `NullPointerException` rather than a null return.
    return Preconditions.checkNotNull(
        module.provideBrandPrefsBinding(brandRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for callers that already hold the repository; unlike `get`, it does no null
   * check.
   */
  public static BrandStore proxyProvideBrandPrefsBinding(AppModule instance,
      BrandRepository brandRepository) {
    return instance.provideBrandPrefsBinding(brandRepository);
  }
}
