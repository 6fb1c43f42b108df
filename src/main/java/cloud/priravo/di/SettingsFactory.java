/*
 * Provides SettingsManager instances by resolving a Transport and a FileManager and handing them
 * to ProxiModule.settingsManager(). get() runs provideSettingsManager, which resolves both
 * providers, and then proxySettingsManager, which calls the module and checks for null. Nothing is
 * cached here, so each get() repeats both the resolution and the module call.
 */
package cloud.priravo.di;

import cloud.priravo.sdk.internal.interfaces.FileManager;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;
import cloud.priravo.sdk.settings.SettingsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsFactory implements Factory<SettingsManager> {
  private final ProxiModule module;

  private final Provider<Transport> transportProvider;

  private final Provider<FileManager> fileManagerProvider;

  public SettingsFactory(
      ProxiModule module,
      Provider<Transport> transportProvider,
      Provider<FileManager> fileManagerProvider) {
    this.module = module;
    this.transportProvider = transportProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public SettingsManager get() {
    return provideSettingsManager(module, transportProvider, fileManagerProvider);
  }

  public static SettingsManager provideSettingsManager(
      ProxiModule module,
      Provider<Transport> transportProvider,
      Provider<FileManager> fileManagerProvider) {
    // The transport provider is resolved before the file manager. A failure in either one leaves
    // the module uncalled.
    return proxySettingsManager(
        module, transportProvider.get(), fileManagerProvider.get());
  }

  public static SettingsFactory create(
      ProxiModule module,
      Provider<Transport> transportProvider,
      Provider<FileManager> fileManagerProvider) {
    return new SettingsFactory(module, transportProvider, fileManagerProvider);
  }
  
  /** Proxies {@link ProxiModule#settingsManager(Transport, FileManager)}. */
  public static SettingsManager proxySettingsManager(ProxiModule instance, Transport transport, FileManager fileManager) {
    // A null result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.settingsManager(transport, fileManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
