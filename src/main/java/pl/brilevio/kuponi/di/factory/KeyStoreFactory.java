/*
 * Supplies a KeyStore through StorageModule.provideKeyStore, which builds it from a passphrase
 * that KeyGenerator generates on each call.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.brilevio.kuponi.storage.keys.KeyStore;

public final class KeyStoreFactory implements Factory<KeyStore> {
  private StorageModule module;

  @Override
  public KeyStore get() {
    return Preconditions.checkNotNull(module.provideKeyStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Calls the given module directly and skips the null check.
   */
  public static KeyStore proxyProvideKeyStore(StorageModule instance) {
    return instance.provideKeyStore();
  }
}
