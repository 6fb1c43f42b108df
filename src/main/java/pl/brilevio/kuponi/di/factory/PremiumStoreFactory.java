/*
 * Supplies a PremiumStore by resolving a PremiumPrefs from its provider and passing it to
 * StorageModule.providePremiumStore, which wraps it.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.brilevio.kuponi.prefs.app.PremiumPrefs;
import pl.brilevio.kuponi.storage.PremiumStore;

public final class PremiumStoreFactory implements Factory<PremiumStore> {
  private final StorageModule module;

  private final Provider<PremiumPrefs> premiumPrefsProvider;

  public PremiumStoreFactory(StorageModule module, Provider<PremiumPrefs> premiumPrefsProvider) {
    this.module = module;
    this.premiumPrefsProvider = premiumPrefsProvider;
  }

  @Override
  public PremiumStore get() {
    // The prefs are resolved when get() runs, not at construction, and each call yields a new
    // PremiumStore. A null result raises a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePremiumStore(premiumPrefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PremiumStore> create(StorageModule module, Provider<PremiumPrefs> premiumPrefsProvider) {
    return new PremiumStoreFactory(module, premiumPrefsProvider);
  }
}
