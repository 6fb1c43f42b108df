/*
 * Produces `BrandPrefs` on demand. It fetches the `Application` from its provider and passes it to
 * `AppModule.provideBrandPrefs`.
 */
package pl.brilevio.kuponi.di.appmodule;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.prefs.app.BrandPrefs;

public final class ApplicationBrandPrefsFactory implements Factory<BrandPrefs> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationBrandPrefsFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BrandPrefs get() {
    // A null result from the module throws `NullPointerException` carrying this message, so
    // callers never receive null; every call builds fresh prefs objects.
    return Preconditions.checkNotNull(
        module.provideBrandPrefs(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BrandPrefs> create(AppModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationBrandPrefsFactory(module, applicationProvider);
  }
}
