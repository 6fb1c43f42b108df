/*
 * Factory for `RateUsDialogProvider` that calls `RateUsModule2.createRateUsState`; it takes no
 * providers because that method has no parameters.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.brilevio.kuponi.prompt.dialog.RateUsDialogProvider;

public final class RateUsStateFactory implements Factory<RateUsDialogProvider> {
  private RateUsModule2 module;

  public RateUsStateFactory(RateUsModule2 module) {
    this.module = module;
  }

  @Override
  public RateUsDialogProvider get() {
    // A null from the module throws `NullPointerException` with this message.
    return Preconditions.checkNotNull(
        module.createRateUsState(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RateUsDialogProvider proxyCreateRateUsState(RateUsModule2 instance) {
    return instance.createRateUsState();
  }
}
