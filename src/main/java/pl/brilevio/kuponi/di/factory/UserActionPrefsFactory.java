/*
 * Supplies SessionPrefs through PreferencesModule.provideUserActionPrefs, which keeps them under
 * the name UserActionPrefsFile.
 */
package pl.brilevio.kuponi.di.factory;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.brilevio.kuponi.prefs.app.SessionPrefs;

public final class UserActionPrefsFactory implements Factory<SessionPrefs> {
  private final PreferencesModule module;

  private final Provider<Application> applicationProvider;

  public UserActionPrefsFactory(PreferencesModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SessionPrefs get() {
    // The Application is fetched again and a new PrefsStore is built on every call. A null result
    // from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideUserActionPrefs(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionPrefs> create(PreferencesModule module, Provider<Application> applicationProvider) {
    return new UserActionPrefsFactory(module, applicationProvider);
  }
}
