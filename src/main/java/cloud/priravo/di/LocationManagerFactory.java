/*
 * Supplies the platform LocationManager that ProxiModule.locationManager derives from a Context
 * resolved on each request. A null manager throws NullPointerException immediately instead of
 * being handed on, for example to LocationSourceFactory.
 */
package cloud.priravo.di;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationManagerFactory implements Factory<LocationManager> {
  private final ProxiModule module;

  private final Provider<Context> contextProvider;

  public LocationManagerFactory(ProxiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    // A null result fails here with the message below, before any dependent receives it.
    return Preconditions.checkNotNull(
        module.locationManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocationManager provideInstance(
      ProxiModule module, Provider<Context> contextProvider) {
    return proxyLocationManager(module, contextProvider.get());
  }

  public static LocationManagerFactory create(
      ProxiModule module, Provider<Context> contextProvider) {
    return new LocationManagerFactory(module, contextProvider);
  }

  /**
   * Same null rule as get(), for callers that already hold a Context.
   */
  public static LocationManager proxyLocationManager(ProxiModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.locationManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
