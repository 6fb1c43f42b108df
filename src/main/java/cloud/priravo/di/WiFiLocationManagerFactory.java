/*
 * Provides WiFiLocationManager instances by resolving a Context and passing it to
 * ProxiModule.wiFiLocationManager(), via provideWiFiLocationManager and proxyWiFiLocationManager.
 * The factory keeps only the module and the context provider, and returns whatever the module
 * produces on each get() call.
 */
package cloud.priravo.di;

import android.content.Context;

import cloud.priravo.sdk.wifi.WiFiLocationManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WiFiLocationManagerFactory implements Factory<WiFiLocationManager> {
  private final ProxiModule module;

  private final Provider<Context> contextProvider;

  public WiFiLocationManagerFactory(
      ProxiModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WiFiLocationManager get() {
    return provideWiFiLocationManager(module, contextProvider);
  }

  public static WiFiLocationManager provideWiFiLocationManager(
      ProxiModule module,
      Provider<Context> contextProvider) {
    // The context comes from the provider at each call, so this factory never holds a Context of
    // its own.
    return proxyWiFiLocationManager(
        module, contextProvider.get());
  }

  public static WiFiLocationManagerFactory create(
      ProxiModule module,
      Provider<Context> contextProvider) {
    return new WiFiLocationManagerFactory(module, contextProvider);
  }
  
  /** Proxies {@link ProxiModule#wiFiLocationManager(Context)}. */
  public static WiFiLocationManager proxyWiFiLocationManager(ProxiModule instance, Context context) {
    // A null result surfaces as a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.wiFiLocationManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
