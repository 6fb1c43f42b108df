/*
 * Factory for `RateUsCondition`. Each `get` resolves `SessionPrefs` and `RateAppSettingsProvider`
 * and passes them to `RateUsModule2.createRateUsPreferences`, so the condition can draw on session
 * data and rate-app settings.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.prompt.condition.RateUsCondition;
import pl.brilevio.kuponi.prefs.app.SessionPrefs;
import pl.brilevio.kuponi.settings.RateAppSettingsProvider;

public final class RateUsPreferencesFactory implements Factory<RateUsCondition> {
  private RateUsModule2 module;

  private Provider<SessionPrefs> sessionPrefsProvider;

  private Provider<RateAppSettingsProvider> rateAppSettingsProvider;

  public RateUsPreferencesFactory(RateUsModule2 module,
                                  Provider<SessionPrefs> sessionPrefsProvider,
                                  Provider<RateAppSettingsProvider> rateAppSettingsProvider) {
    this.module = module;
    this.sessionPrefsProvider = sessionPrefsProvider;
    this.rateAppSettingsProvider = rateAppSettingsProvider;
  }

  @Override
  public RateUsCondition get() {
    // Session prefs are resolved before settings; a null condition fails fast with
    // `NullPointerException`.
    return Preconditions.checkNotNull(
        module.createRateUsPreferences(sessionPrefsProvider.get(), rateAppSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Delegates straight to the module without the null check.
   */
  public static RateUsCondition proxyCreateRateUsPreferences(RateUsModule2 instance,
      SessionPrefs sessionPrefs, RateAppSettingsProvider rateAppSettings) {
    return instance.createRateUsPreferences(sessionPrefs, rateAppSettings);
  }
}
