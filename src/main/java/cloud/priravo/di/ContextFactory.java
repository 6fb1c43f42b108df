/*
 * Supplies the Context returned by ProxiModule.context(). Other factories in this package take
 * that Context type as an input. A null value fails here with a NullPointerException.
 */
package cloud.priravo.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final ProxiModule module;

  public ContextFactory(ProxiModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // No caching: each call asks the module again. A null result throws rather than being passed
    // on to dependents.
    return Preconditions.checkNotNull(
        module.context(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Context provideInstance(ProxiModule module) {
    return proxyContext(module);
  }

  public static ContextFactory create(ProxiModule module) {
    return new ContextFactory(module);
  }

  public static Context proxyContext(ProxiModule instance) {
    return Preconditions.checkNotNull(
        instance.context(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
