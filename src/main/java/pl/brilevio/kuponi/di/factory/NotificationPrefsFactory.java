/*
 * Supplies NotificationPrefs through PreferencesModule.provideNotificationPrefs, which keeps them
 * under the name NotificationPreferences.
 */
package pl.brilevio.kuponi.di.factory;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.brilevio.kuponi.prefs.app.NotificationPrefs;

public final class NotificationPrefsFactory implements Factory<NotificationPrefs> {
  private final PreferencesModule module;

  private final Provider<Application> applicationProvider;

  public NotificationPrefsFactory(PreferencesModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationPrefs get() {
    // The Application is fetched again and a new PrefsStore is built on every call. A null result
    // from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideNotificationPrefs(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationPrefs> create(PreferencesModule module, Provider<Application> applicationProvider) {
    return new NotificationPrefsFactory(module, applicationProvider);
  }
}
