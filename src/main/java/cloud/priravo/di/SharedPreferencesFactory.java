/*
 * Provides SharedPreferences by resolving a Context from its provider on each get() and passing it
 * to ProxiModule.sharedPreferences(), delegating through provideSharedPreferences and
 * proxySharedPreferences. This class stores only the module and the provider, and caches no
 * result.
 */
package cloud.priravo.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final ProxiModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferencesFactory(
      ProxiModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(
      ProxiModule module,
      Provider<Context> contextProvider) {
    // The context is resolved at call time, not when the factory is created.
    return proxySharedPreferences(
        module, contextProvider.get());
  }

  public static SharedPreferencesFactory create(
      ProxiModule module,
      Provider<Context> contextProvider) {
    return new SharedPreferencesFactory(module, contextProvider);
  }
  
  /** Proxies {@link ProxiModule#sharedPreferences(Context)}. */
  public static SharedPreferences proxySharedPreferences(ProxiModule instance, Context context) {
    // A null from the module surfaces as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.sharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
