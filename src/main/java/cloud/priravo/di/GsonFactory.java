/*
 * Supplies a Gson from ProxiModule.gson(), with no inputs. It throws NullPointerException if the
 * module returns null.
 */
package cloud.priravo.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private final ProxiModule module;

  public GsonFactory(ProxiModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Calls module.gson(), not customGson(); CustomGsonFactory covers the other method.
    return Preconditions.checkNotNull(
        module.gson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Gson provideInstance(ProxiModule module) {
    return proxyGson(module);
  }

  public static GsonFactory create(ProxiModule module) {
    return new GsonFactory(module);
  }

  public static Gson proxyGson(ProxiModule instance) {
    return Preconditions.checkNotNull(
        instance.gson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
