/*
 * Supplies RateAppPreferences through PreferencesModule.provideRateAppPrefs, which keeps them
 * under the name RateAppPrefsFile.
 */
package pl.brilevio.kuponi.di.factory;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.brilevio.kuponi.settings.RateAppPreferences;

public final class RateAppPrefsFactory implements Factory<RateAppPreferences> {
  private final PreferencesModule module;

  private final Provider<Application> applicationProvider;

  public RateAppPrefsFactory(PreferencesModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RateAppPreferences get() {
    // The Application is fetched again and a new PrefsStore is built on every call. A null result
    // from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideRateAppPrefs(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RateAppPreferences> create(PreferencesModule module, Provider<Application> applicationProvider) {
    return new RateAppPrefsFactory(module, applicationProvider);
  }
}
