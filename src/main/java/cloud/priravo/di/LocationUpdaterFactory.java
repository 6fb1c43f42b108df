/*
 * Builds a LocationUpdater from a Context, a LocationService and a BluetoothHandlerHolder through
 * ProxiModule.locationUpdater. The last two inputs are the types that LocationSourceFactory and
 * InternalSessionFactory supply. This factory does not null-check the result, so a null updater is
 * passed on, including into LocationDispatcherFactory.
 */
package cloud.priravo.di;

import android.content.Context;

import cloud.priravo.sdk.internal.BluetoothHandlerHolder;
import cloud.priravo.sdk.location.LocationService;
import cloud.priravo.sdk.location.LocationUpdater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationUpdaterFactory implements Factory<LocationUpdater> {
  private final ProxiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<BluetoothHandlerHolder> internalSessionProvider;

  public LocationUpdaterFactory(
      ProxiModule module,
      Provider<Context> contextProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<BluetoothHandlerHolder> internalSessionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.internalSessionProvider = internalSessionProvider;
  }

  @Override
  public LocationUpdater get() {
    // Resolves context, location service and holder in that order on every call. The module result
    // is returned without checkNotNull.
    return module.locationUpdater(
        contextProvider.get(), locationServiceProvider.get(), internalSessionProvider.get());
  }

  public static LocationUpdater provideInstance(
      ProxiModule module,
      Provider<Context> contextProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<BluetoothHandlerHolder> internalSessionProvider) {
    // Same provider order as get(), then hands off to proxyLocationUpdater.
    return proxyLocationUpdater(
        module, contextProvider.get(), locationServiceProvider.get(), internalSessionProvider.get());
  }

  public static LocationUpdaterFactory create(
      ProxiModule module,
      Provider<Context> contextProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<BluetoothHandlerHolder> internalSessionProvider) {
    return new LocationUpdaterFactory(
        module, contextProvider, locationServiceProvider, internalSessionProvider);
  }

  public static LocationUpdater proxyLocationUpdater(
      ProxiModule instance,
      Context context,
      LocationService locationService,
      BluetoothHandlerHolder internalSession) {
    // No Preconditions step: the value is returned exactly as the module produced it.
    return instance.locationUpdater(context, locationService, internalSession);
  }
}
