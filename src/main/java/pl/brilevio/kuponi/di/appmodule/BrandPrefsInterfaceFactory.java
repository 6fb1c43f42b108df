/*
 * Supplies `BrandProvider` by resolving a `BrandRepository` and returning it through
 * `AppModule.provideBrandPrefsInterface`, so the provider and the repository are one object.
 */
package pl.brilevio.kuponi.di.appmodule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.brand.BrandProvider;
import pl.brilevio.kuponi.brand.BrandRepository;

public final class BrandPrefsInterfaceFactory implements Factory<BrandProvider> {
  private AppModule module;

  private Provider<BrandRepository> brandRepositoryProvider;

  public BrandPrefsInterfaceFactory(AppModule module,
      Provider<BrandRepository> brandRepositoryProvider) {
    this.module = module;
    this.brandRepositoryProvider = brandRepositoryProvider;
  }

  @Override
  public BrandProvider get() {
    // The repository is fetched on every call; a null module result throws `NullPointerException`
    // with this message.
    return Preconditions.checkNotNull(
        module.provideBrandPrefsInterface(brandRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Bypasses the provider and the null check, delegating straight to the module.
   */
  public static BrandProvider proxyProvideBrandPrefsInterface(AppModule instance,
      BrandRepository brandRepository) {
    return instance.provideBrandPrefsInterface(brandRepository);
  }
}
