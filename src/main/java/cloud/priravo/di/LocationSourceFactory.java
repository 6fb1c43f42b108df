/*
 * Builds a LocationService from a LocationManager and a SettingsManager through
 * ProxiModule.locationService. The LocationManager input has the type LocationManagerFactory
 * supplies. The result type is an input of LocationUpdaterFactory. A null service throws
 * NullPointerException at request time.
 */
package cloud.priravo.di;

import android.location.LocationManager;

import cloud.priravo.sdk.location.LocationService;
import cloud.priravo.sdk.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationSourceFactory implements Factory<LocationService> {
  private final ProxiModule module;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public LocationSourceFactory(
      ProxiModule module,
      Provider<LocationManager> locationManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.locationManagerProvider = locationManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public LocationService get() {
    // The LocationManager provider is asked before the SettingsManager provider. If the first
    // throws, the settings are never requested.
    return Preconditions.checkNotNull(
        module.locationService(locationManagerProvider.get(), settingsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocationService provideInstance(
      ProxiModule module,
      Provider<LocationManager> locationManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    // Resolves both providers in the same order as get(), then relies on proxyLocationService for
    // the null check.
    return proxyLocationService(
        module, locationManagerProvider.get(), settingsManagerProvider.get());
  }

  public static LocationSourceFactory create(
      ProxiModule module,
      Provider<LocationManager> locationManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new LocationSourceFactory(module, locationManagerProvider, settingsManagerProvider);
  }

  public static LocationService proxyLocationService(
      ProxiModule instance, LocationManager locationManager, SettingsManager settingsManager) {
    // Passes the ready objects to the module unchanged and throws NullPointerException if it
    // returns null.
    return Preconditions.checkNotNull(
        instance.locationService(locationManager, settingsManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
