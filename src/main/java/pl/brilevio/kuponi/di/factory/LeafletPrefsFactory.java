/*
 * Supplies LeafletPrefs through PreferencesModule.provideLeafletPrefs, which keeps them under the
 * name LeafletPreferences.
 */
package pl.brilevio.kuponi.di.factory;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.brilevio.kuponi.prefs.app.LeafletPrefs;

public final class LeafletPrefsFactory implements Factory<LeafletPrefs> {
  private final PreferencesModule module;

  private final Provider<Application> applicationProvider;

  public LeafletPrefsFactory(PreferencesModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LeafletPrefs get() {
    // The Application is fetched again and a new PrefsStore is built on every call. A null result
    // from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideLeafletPrefs(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LeafletPrefs> create(PreferencesModule module, Provider<Application> applicationProvider) {
    return new LeafletPrefsFactory(module, applicationProvider);
  }
}
