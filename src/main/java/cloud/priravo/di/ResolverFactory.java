/*
 * Supplies ProxiResolver instances by calling ProxiModule.resolver() each time get() is invoked,
 * and caches nothing itself. get, provideResolver and proxyResolver form a straight delegation
 * chain.
 */
package cloud.priravo.di;

import cloud.priravo.sdk.resolver.ProxiResolver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResolverFactory implements Factory<ProxiResolver> {
  private final ProxiModule module;

  public ResolverFactory(ProxiModule module) {
    this.module = module;
  }

  @Override
  public ProxiResolver get() {
    return provideResolver(module);
  }

  public static ProxiResolver provideResolver(ProxiModule module) {
    return proxyResolver(module);
  }

  public static ResolverFactory create(ProxiModule module) {
    return new ResolverFactory(module);
  }

  /** Proxies {@link ProxiModule#resolver()}. */
  public static ProxiResolver proxyResolver(ProxiModule instance) {
    // A null from the module becomes a NullPointerException carrying this message, instead of
    // being injected as a null value.
    return Preconditions.checkNotNull(instance.resolver(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
