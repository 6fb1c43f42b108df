/*
 * Supplies a Platform from ProxiModule.platform, using a Context resolved on each request. A null
 * result throws NullPointerException.
 */
package cloud.priravo.di;

import android.content.Context;

import cloud.priravo.sdk.internal.interfaces.Platform;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlatformFactory implements Factory<Platform> {
  private final ProxiModule module;

  private final Provider<Context> contextProvider;

  public PlatformFactory(ProxiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Platform get() {
    // No caching: each get() resolves the Context and calls the module again.
    return Preconditions.checkNotNull(
        module.platform(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Platform provideInstance(ProxiModule module, Provider<Context> contextProvider) {
    return proxyPlatform(module, contextProvider.get());
  }

  public static PlatformFactory create(ProxiModule module, Provider<Context> contextProvider) {
    return new PlatformFactory(module, contextProvider);
  }

  /**
   * Direct form for a known Context, with the same null rule as get().
   */
  public static Platform proxyPlatform(ProxiModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.platform(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
