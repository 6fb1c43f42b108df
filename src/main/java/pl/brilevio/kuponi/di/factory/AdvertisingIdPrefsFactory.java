/*
 * Supplies AdvertisingIdPrefs to the injector by resolving the Application from its provider and
 * passing it to PreferencesModule.provideAdvertisingIdPrefs. Nothing is cached here, so each get()
 * runs the module method again and yields a new instance.
 */
package pl.brilevio.kuponi.di.factory;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.brilevio.kuponi.prefs.app.AdvertisingIdPrefs;

public final class AdvertisingIdPrefsFactory implements Factory<AdvertisingIdPrefs> {
  private final PreferencesModule module;

  private final Provider<Application> applicationProvider;

  public AdvertisingIdPrefsFactory(PreferencesModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdvertisingIdPrefs get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideAdvertisingIdPrefs(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdvertisingIdPrefs> create(PreferencesModule module, Provider<Application> applicationProvider) {
    return new AdvertisingIdPrefsFactory(module, applicationProvider);
  }
}
