/*
 * Supplies a PlatformIdentifier from ProxiModule.platformIdentifier, given a Context and
 * SharedPreferences. Both are resolved only when an identifier is requested. The result type is an
 * input of RetrofitApiServiceFactory. A null identifier throws NullPointerException.
 */
package cloud.priravo.di;

import android.content.Context;
import android.content.SharedPreferences;

import cloud.priravo.sdk.internal.interfaces.PlatformIdentifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlatformIdentifierFactory implements Factory<PlatformIdentifier> {
  private final ProxiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PlatformIdentifierFactory(
      ProxiModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PlatformIdentifier get() {
    // Context is resolved before SharedPreferences. Each call repeats both lookups and the module
    // call, so any reuse of one identifier depends on the module.
    return Preconditions.checkNotNull(
        module.platformIdentifier(contextProvider.get(), sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PlatformIdentifier provideInstance(
      ProxiModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Resolves the providers in the same order as get(), then uses proxyPlatformIdentifier for the
    // null check.
    return proxyPlatformIdentifier(module, contextProvider.get(), sharedPreferencesProvider.get());
  }

  public static PlatformIdentifierFactory create(
      ProxiModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PlatformIdentifierFactory(module, contextProvider, sharedPreferencesProvider);
  }

  public static PlatformIdentifier proxyPlatformIdentifier(
      ProxiModule instance, Context context, SharedPreferences sharedPreferences) {
    // Skips the providers entirely; the module receives the objects exactly as given.
    return Preconditions.checkNotNull(
        instance.platformIdentifier(context, sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
