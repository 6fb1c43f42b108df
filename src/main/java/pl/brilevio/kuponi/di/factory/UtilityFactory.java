/*
 * Supplies a SchedulerProvider through UtilityModule.provideUtilsApi, which creates a new
 * AppSchedulerProvider on each get(). A null result raises a NullPointerException with the given
 * message.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.brilevio.utils.scheduling.SchedulerProvider;

public final class UtilityFactory implements Factory<SchedulerProvider> {
  private final UtilityModule module;

  public UtilityFactory(UtilityModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return Preconditions.checkNotNull(module.provideUtilsApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SchedulerProvider> create(UtilityModule module) {
    return new UtilityFactory(module);
  }
}
