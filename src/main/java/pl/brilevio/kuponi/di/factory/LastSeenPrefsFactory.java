/*
 * Supplies BrandLastSeenPrefs through PreferencesModule.provideLastSeenPrefs, which keeps them
 * under the name LastSeenPrefsFile.
 */
package pl.brilevio.kuponi.di.factory;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.brilevio.kuponi.prefs.app.BrandLastSeenPrefs;

public final class LastSeenPrefsFactory implements Factory<BrandLastSeenPrefs> {
  private final PreferencesModule module;

  private final Provider<Application> applicationProvider;

  public LastSeenPrefsFactory(PreferencesModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BrandLastSeenPrefs get() {
    // The Application is fetched again and a new PrefsStore is built on every call. A null result
    // from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideLastSeenPrefs(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BrandLastSeenPrefs> create(PreferencesModule module, Provider<Application> applicationProvider) {
    return new LastSeenPrefsFactory(module, applicationProvider);
  }
}
