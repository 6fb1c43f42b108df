/*
 * Supplies the ProxiCore by passing a Transport, HandlerManager, Clock, BluetoothPlatform and
 * ProxiResolver to ProxiModule.proxiCore, and rejecting a null result. The providers are stored at
 * construction and resolved only when a core is requested. provideInstance resolves them and
 * delegates to proxyProxiCore, which also serves callers that already hold all five objects.
 */
package cloud.priravo.di;

import cloud.priravo.sdk.ProxiCore;
import cloud.priravo.sdk.internal.interfaces.BluetoothPlatform;
import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.HandlerManager;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;
import cloud.priravo.sdk.resolver.ProxiResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() calls the module again, so whether a single ProxiCore is shared depends on the module
 * and on how this factory is wrapped by its user.
 */
public final class ProxiSdkFactory implements Factory<ProxiCore> {
  private final ProxiModule module;

  private final Provider<Transport> transportProvider;

  private final Provider<HandlerManager> handlerManagerProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<BluetoothPlatform> bluetoothPlatformProvider;

  private final Provider<ProxiResolver> resolverProvider;

  /**
   * The handler manager comes before the clock here, which is the reverse of AnalyticsFactory.
   * Because each parameter has a distinct type, a swapped argument fails to compile.
   */
  public ProxiSdkFactory(
      ProxiModule module,
      Provider<Transport> transportProvider,
      Provider<HandlerManager> handlerManagerProvider,
      Provider<Clock> clockProvider,
      Provider<BluetoothPlatform> bluetoothPlatformProvider,
      Provider<ProxiResolver> resolverProvider) {
    this.module = module;
    this.transportProvider = transportProvider;
    this.handlerManagerProvider = handlerManagerProvider;
    this.clockProvider = clockProvider;
    this.bluetoothPlatformProvider = bluetoothPlatformProvider;
    this.resolverProvider = resolverProvider;
  }

  @Override
  public ProxiCore get() {
    // Providers are asked left to right: transport, handler manager, clock, Bluetooth platform,
    // resolver. If one throws, the rest are skipped. A null core throws NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.proxiCore(
            transportProvider.get(),
            handlerManagerProvider.get(),
            clockProvider.get(),
            bluetoothPlatformProvider.get(),
            resolverProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProxiCore provideInstance(
      ProxiModule module,
      Provider<Transport> transportProvider,
      Provider<HandlerManager> handlerManagerProvider,
      Provider<Clock> clockProvider,
      Provider<BluetoothPlatform> bluetoothPlatformProvider,
      Provider<ProxiResolver> resolverProvider) {
    // Same order and result as get(); the null check sits in proxyProxiCore.
    return proxyProxiCore(
        module,
        transportProvider.get(),
        handlerManagerProvider.get(),
        clockProvider.get(),
        bluetoothPlatformProvider.get(),
        resolverProvider.get());
  }

  public static ProxiSdkFactory create(
      ProxiModule module,
      Provider<Transport> transportProvider,
      Provider<HandlerManager> handlerManagerProvider,
      Provider<Clock> clockProvider,
      Provider<BluetoothPlatform> bluetoothPlatformProvider,
      Provider<ProxiResolver> resolverProvider) {
    return new ProxiSdkFactory(
        module,
        transportProvider,
        handlerManagerProvider,
        clockProvider,
        bluetoothPlatformProvider,
        resolverProvider);
  }

  /**
   * Takes ready objects, so no provider is touched; the module receives them in this exact order.
   */
  public static ProxiCore proxyProxiCore(
      ProxiModule instance,
      Transport transport,
      HandlerManager handlerManager,
      Clock clock,
      BluetoothPlatform bluetoothPlatform,
      ProxiResolver resolver) {
    return Preconditions.checkNotNull(
        instance.proxiCore(transport, handlerManager, clock, bluetoothPlatform, resolver),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
