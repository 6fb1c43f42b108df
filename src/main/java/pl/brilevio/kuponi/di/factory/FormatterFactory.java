/*
 * Supplies a Clock2 through FormatterModule.provideFormatter, which builds a new SystemClock2 on
 * each get(). A null result raises a NullPointerException with the given message.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.brilevio.kuponi.utils.time.Clock2;

public final class FormatterFactory implements Factory<Clock2> {
  private final FormatterModule module;

  public FormatterFactory(FormatterModule module) {
    this.module = module;
  }

  @Override
  public Clock2 get() {
    return Preconditions.checkNotNull(module.provideFormatter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Clock2> create(FormatterModule module) {
    return new FormatterFactory(module);
  }
}
