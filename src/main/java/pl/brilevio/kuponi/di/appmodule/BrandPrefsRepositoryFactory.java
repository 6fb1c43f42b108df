/*
 * Builds `BrandRepository` instances by resolving `BrandPrefs` and passing them to
 * `AppModule.provideBrandPrefsRepository`, which wraps them in a new repository.
 */
package pl.brilevio.kuponi.di.appmodule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.brand.BrandRepository;
import pl.brilevio.kuponi.prefs.app.BrandPrefs;

public final class BrandPrefsRepositoryFactory implements Factory<BrandRepository> {
  private AppModule module;

  private Provider<BrandPrefs> brandPrefsProvider;

  public BrandPrefsRepositoryFactory(AppModule module, Provider<BrandPrefs> brandPrefsProvider) {
    this.module = module;
    this.brandPrefsProvider = brandPrefsProvider;
  }

  /**
   * Plain static constructor wrapper, kept so wiring code can create the factory without `new`.
   */
  public static BrandPrefsRepositoryFactory create(AppModule module,
      Provider<BrandPrefs> brandPrefsProvider) {
    return new BrandPrefsRepositoryFactory(module, brandPrefsProvider);
  }

  @Override
  public BrandRepository get() {
    // Each call resolves the prefs and constructs a new repository, so two calls yield two
    // distinct repositories unless something caches this factory.
    return Preconditions.checkNotNull(
        module.provideBrandPrefsRepository(brandPrefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static path for callers holding prefs already; it skips the null check that `get` performs.
   */
  public static BrandRepository proxyProvideBrandPrefsRepository(AppModule instance,
      BrandPrefs brandPrefs) {
    return instance.provideBrandPrefsRepository(brandPrefs);
  }
}
