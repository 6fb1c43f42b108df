/*
 * Supplies a Gson from ProxiModule.customGson(), which is a different module method from the
 * gson() used by GsonFactory, although both produce the same type. A null result throws
 * NullPointerException.
 */
package cloud.priravo.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomGsonFactory implements Factory<Gson> {
  private final ProxiModule module;

  public CustomGsonFactory(ProxiModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // The only difference from GsonFactory.get() is the module method called here.
    return Preconditions.checkNotNull(
        module.customGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Gson provideInstance(ProxiModule module) {
    return proxyCustomGson(module);
  }

  public static CustomGsonFactory create(ProxiModule module) {
    return new CustomGsonFactory(module);
  }

  public static Gson proxyCustomGson(ProxiModule instance) {
    return Preconditions.checkNotNull(
        instance.customGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
