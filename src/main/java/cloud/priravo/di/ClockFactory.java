/*
 * Supplies the Clock returned by ProxiModule.clock(), which takes no inputs. A null clock is
 * turned into a NullPointerException at request time.
 */
package cloud.priravo.di;

import cloud.priravo.sdk.internal.interfaces.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockFactory implements Factory<Clock> {
  private final ProxiModule module;

  public ClockFactory(ProxiModule module) {
    this.module = module;
  }

  @Override
  public Clock get() {
    // Calls the module on every get(); any sharing of one Clock is decided by the module.
    return Preconditions.checkNotNull(
        module.clock(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Clock provideInstance(ProxiModule module) {
    return proxyClock(module);
  }

  public static ClockFactory create(ProxiModule module) {
    return new ClockFactory(module);
  }

  public static Clock proxyClock(ProxiModule instance) {
    return Preconditions.checkNotNull(
        instance.clock(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
