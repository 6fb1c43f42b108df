/*
 * Builds BeaconScanner instances from ProxiModule.scanner(), pulling six dependencies from their
 * providers. The constructor and create only store the providers, and nothing is resolved until
 * get(). get() goes through provideScanner, which resolves each provider, and then proxyScanner,
 * which calls the module and rejects a null result. Every get() call resolves the providers and
 * calls the module again. Whether scanners or their dependencies are shared therefore depends on
 * the providers and module supplied, not on this class.
 */
package cloud.priravo.di;

import cloud.priravo.sdk.internal.BluetoothHandlerHolder;
import cloud.priravo.sdk.internal.interfaces.BluetoothPlatform;
import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.FileManager;
import cloud.priravo.sdk.internal.interfaces.HandlerManager;
import cloud.priravo.sdk.scanner.BeaconScanner;
import cloud.priravo.sdk.settings.SettingsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScannerFactory implements Factory<BeaconScanner> {
  private final ProxiModule module;

  /**
   * Providers are kept instead of values, so dependencies are obtained only when a scanner is
   * requested.
   */
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<HandlerManager> handlerManagerProvider;

  private final Provider<BluetoothPlatform> bluetoothPlatformProvider;

  private final Provider<BluetoothHandlerHolder> bluetoothHandlerProvider;

  public ScannerFactory(
      ProxiModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Clock> clockProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<HandlerManager> handlerManagerProvider,
      Provider<BluetoothPlatform> bluetoothPlatformProvider,
      Provider<BluetoothHandlerHolder> bluetoothHandlerProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.clockProvider = clockProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.handlerManagerProvider = handlerManagerProvider;
    this.bluetoothPlatformProvider = bluetoothPlatformProvider;
    this.bluetoothHandlerProvider = bluetoothHandlerProvider;
  }

  @Override
  public BeaconScanner get() {
    // Passes the stored providers, not their values, so provideScanner decides when they are
    // resolved.
    return provideScanner(
        module,
        settingsManagerProvider,
        clockProvider,
        fileManagerProvider,
        handlerManagerProvider,
        bluetoothPlatformProvider,
        bluetoothHandlerProvider);
  }

  public static BeaconScanner provideScanner(
      ProxiModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Clock> clockProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<HandlerManager> handlerManagerProvider,
      Provider<BluetoothPlatform> bluetoothPlatformProvider,
      Provider<BluetoothHandlerHolder> bluetoothHandlerProvider) {
    // Java evaluates arguments left to right, so providers are resolved in this order: settings,
    // clock, file manager, handler manager, Bluetooth platform, Bluetooth handler holder. If one
    // throws, the later ones are not consulted and the module is never called.
    return proxyScanner(
        module,
        settingsManagerProvider.get(),
        clockProvider.get(),
        fileManagerProvider.get(),
        handlerManagerProvider.get(),
        bluetoothPlatformProvider.get(),
        bluetoothHandlerProvider.get());
  }

  /**
   * Static counterpart of the constructor; it performs no resolution.
   */
  public static ScannerFactory create(
      ProxiModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Clock> clockProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<HandlerManager> handlerManagerProvider,
      Provider<BluetoothPlatform> bluetoothPlatformProvider,
      Provider<BluetoothHandlerHolder> bluetoothHandlerProvider) {
    return new ScannerFactory(
        module,
        settingsManagerProvider,
        clockProvider,
        fileManagerProvider,
        handlerManagerProvider,
        bluetoothPlatformProvider,
        bluetoothHandlerProvider);
  }
  
  /** Proxies {@link ProxiModule#scanner(SettingsManager, Clock, FileManager, HandlerManager, BluetoothPlatform, BluetoothHandlerHolder)}. */
  public static BeaconScanner proxyScanner(
      ProxiModule instance,
      SettingsManager settingsManager,
      Clock clock,
      FileManager fileManager,
      HandlerManager handlerManager,
      BluetoothPlatform bluetoothPlatform,
      BluetoothHandlerHolder bluetoothHandler) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.scanner(settingsManager, clock, fileManager, handlerManager, bluetoothPlatform, bluetoothHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
