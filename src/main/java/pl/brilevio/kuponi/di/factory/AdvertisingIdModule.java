/*
 * Factory for `DefaultsPrefs`: each `get` takes the `Application` from its provider and calls
 * `NotificationModule.provideNotificationPrefs`, which opens the "NotificationStatePreferences"
 * file.
 */
package pl.brilevio.kuponi.di.factory;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.prefs.app.DefaultsPrefs;

public final class AdvertisingIdModule implements Factory<DefaultsPrefs> {
  private final NotificationModule module;

  private final Provider<Application> applicationProvider;

  public AdvertisingIdModule(NotificationModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DefaultsPrefs get() {
    // If the module returned null, `checkNotNull` throws `NullPointerException` with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(
        module.provideNotificationPrefs(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DefaultsPrefs> create(NotificationModule module,
      Provider<Application> applicationProvider) {
    return new AdvertisingIdModule(module, applicationProvider);
  }
}
