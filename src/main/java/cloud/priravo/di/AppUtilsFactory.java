/*
 * Supplies a MetaDataReader from ProxiModule.appUtils, resolving the Context provider on each
 * request. It throws NullPointerException if the module returns null.
 */
package cloud.priravo.di;

import android.content.Context;

import cloud.priravo.utils.MetaDataReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppUtilsFactory implements Factory<MetaDataReader> {
  private final ProxiModule module;

  private final Provider<Context> contextProvider;

  public AppUtilsFactory(ProxiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MetaDataReader get() {
    // The Context is fetched again on every get(); nothing is cached in this factory.
    return Preconditions.checkNotNull(
        module.appUtils(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MetaDataReader provideInstance(
      ProxiModule module, Provider<Context> contextProvider) {
    return proxyAppUtils(module, contextProvider.get());
  }

  public static AppUtilsFactory create(ProxiModule module, Provider<Context> contextProvider) {
    return new AppUtilsFactory(module, contextProvider);
  }

  /**
   * Use this when a Context is already at hand; it skips the provider and still applies the null
   * check.
   */
  public static MetaDataReader proxyAppUtils(ProxiModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.appUtils(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
