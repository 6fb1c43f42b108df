/*
 * Provides the Transport by resolving a RetrofitApiServiceImpl, a Clock and a FileManager and
 * passing them to ProxiModule.transport(). get() hands the stored providers to provideTransport,
 * which resolves them, and proxyTransport makes the module call and rejects null. No instance is
 * held here, so each get() resolves the three providers and calls the module anew.
 */
package cloud.priravo.di;

import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.FileManager;
import cloud.priravo.sdk.internal.transport.RetrofitApiServiceImpl;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TransportFactory implements Factory<Transport> {
  private final ProxiModule module;

  /**
   * Held as providers, so none of the three dependencies is obtained until a Transport is
   * requested.
   */
  private final Provider<RetrofitApiServiceImpl> retrofitApiServiceProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<FileManager> fileManagerProvider;

  public TransportFactory(
      ProxiModule module,
      Provider<RetrofitApiServiceImpl> retrofitApiServiceProvider,
      Provider<Clock> clockProvider,
      Provider<FileManager> fileManagerProvider) {
    this.module = module;
    this.retrofitApiServiceProvider = retrofitApiServiceProvider;
    this.clockProvider = clockProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public Transport get() {
    return provideTransport(module, retrofitApiServiceProvider, clockProvider, fileManagerProvider);
  }

  public static Transport provideTransport(
      ProxiModule module,
      Provider<RetrofitApiServiceImpl> retrofitApiServiceProvider,
      Provider<Clock> clockProvider,
      Provider<FileManager> fileManagerProvider) {
    // Resolution follows argument order: API service, then clock, then file manager. An exception
    // from an earlier provider stops both the later ones and the module call.
    return proxyTransport(
        module,
        retrofitApiServiceProvider.get(),
        clockProvider.get(),
        fileManagerProvider.get());
  }

  public static TransportFactory create(
      ProxiModule module,
      Provider<RetrofitApiServiceImpl> retrofitApiServiceProvider,
      Provider<Clock> clockProvider,
      Provider<FileManager> fileManagerProvider) {
    return new TransportFactory(
        module, retrofitApiServiceProvider, clockProvider, fileManagerProvider);
  }
  
  /** Proxies {@link ProxiModule#transport(RetrofitApiServiceImpl, Clock, FileManager)}. */
  public static Transport proxyTransport(
      ProxiModule instance, RetrofitApiServiceImpl retrofitApiService, Clock clock, FileManager fileManager) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.transport(retrofitApiService, clock, fileManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
