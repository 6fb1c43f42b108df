/*
 * Supplies a ConnectivityChecker by resolving a PremiumPrefs and a PreferencesWrapper and passing
 * both to StorageModule.provideSettingsStore, which constructs the checker from them.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.brilevio.kuponi.prefs.app.PremiumPrefs;
import pl.brilevio.kuponi.storage.ConnectivityChecker;
import pl.brilevio.kuponi.storage.prefs.PreferencesWrapper;

public final class SettingsStoreFactory implements Factory<ConnectivityChecker> {
  private final StorageModule module;

  private final Provider<PremiumPrefs> premiumPrefsProvider;

  private final Provider<PreferencesWrapper> settingsPrefsProvider;

  public SettingsStoreFactory(StorageModule module, Provider<PremiumPrefs> premiumPrefsProvider, Provider<PreferencesWrapper> settingsPrefsProvider) {
    this.module = module;
    this.premiumPrefsProvider = premiumPrefsProvider;
    this.settingsPrefsProvider = settingsPrefsProvider;
  }

  @Override
  public ConnectivityChecker get() {
    // Both providers are resolved on every call, in argument order with PremiumPrefs first, and
    // each call yields a new ConnectivityChecker. A null result from the module raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSettingsStore(premiumPrefsProvider.get(), settingsPrefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConnectivityChecker> create(StorageModule module, Provider<PremiumPrefs> premiumPrefsProvider, Provider<PreferencesWrapper> settingsPrefsProvider) {
    return new SettingsStoreFactory(module, premiumPrefsProvider, settingsPrefsProvider);
  }
}
