/*
 * Supplies InterstitialPrefs through PreferencesModule.provideCouponPrefs, which keeps them under
 * the name CouponPreferences. The Application is fetched from its provider on each get().
 */
package pl.brilevio.kuponi.di.factory;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.brilevio.kuponi.prefs.app.InterstitialPrefs;

public final class CouponPrefsFactory implements Factory<InterstitialPrefs> {
  private final PreferencesModule module;

  private final Provider<Application> applicationProvider;

  public CouponPrefsFactory(PreferencesModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InterstitialPrefs get() {
    // Each call builds a new PrefsStore over the same named storage. A null result from the module
    // raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCouponPrefs(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InterstitialPrefs> create(
      PreferencesModule module, Provider<Application> applicationProvider) {
    return new CouponPrefsFactory(module, applicationProvider);
  }
}
