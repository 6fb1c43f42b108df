/*
 * Supplies a BluetoothHandlerHolder by calling ProxiModule.internalSession with a Context resolved
 * on each request. A null result throws NullPointerException. The same type is an input to
 * LocationUpdaterFactory.
 */
package cloud.priravo.di;

import android.content.Context;

import cloud.priravo.sdk.internal.BluetoothHandlerHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InternalSessionFactory implements Factory<BluetoothHandlerHolder> {
  private final ProxiModule module;

  private final Provider<Context> contextProvider;

  public InternalSessionFactory(ProxiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothHandlerHolder get() {
    // Every get() resolves the Context again and calls internalSession. Whether the holder is
    // shared is up to the module.
    return Preconditions.checkNotNull(
        module.internalSession(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BluetoothHandlerHolder provideInstance(
      ProxiModule module, Provider<Context> contextProvider) {
    return proxyInternalSession(module, contextProvider.get());
  }

  public static InternalSessionFactory create(
      ProxiModule module, Provider<Context> contextProvider) {
    return new InternalSessionFactory(module, contextProvider);
  }

  /**
   * Skips the provider lookup but keeps the same non-null rule as get().
   */
  public static BluetoothHandlerHolder proxyInternalSession(ProxiModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.internalSession(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
