/*
 * Factory for the conditional rate-us dialog provider. Each `get` resolves a
 * `RateUsDialogProvider`, which supplies the dialog, and a `RateUsCondition`, which decides when
 * to show it, then passes both to `RateUsModule2.createRateUsController`.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.prompt.chain.ConditionalDialogProvider;
import pl.brilevio.kuponi.prompt.condition.RateUsCondition;
import pl.brilevio.kuponi.prompt.dialog.RateUsDialogProvider;
import pl.brilevio.kuponi.ui.rate.dialog.RateUsDialogFragment;

public final class RateUsControllerFactory implements Factory<ConditionalDialogProvider<RateUsDialogFragment>> {
  private RateUsModule2 module;

  private Provider<RateUsDialogProvider> rateUsStateProvider;

  private Provider<RateUsCondition> rateUsPreferencesProvider;

  public RateUsControllerFactory(RateUsModule2 module,
                                 Provider<RateUsDialogProvider> rateUsStateProvider,
                                 Provider<RateUsCondition> rateUsPreferencesProvider) {
    this.module = module;
    this.rateUsStateProvider = rateUsStateProvider;
    this.rateUsPreferencesProvider = rateUsPreferencesProvider;
  }

  @Override
  public ConditionalDialogProvider<RateUsDialogFragment> get() {
    // Arguments are resolved in order, dialog provider first, then condition; a null from the
    // module throws `NullPointerException` with this message.
    return Preconditions.checkNotNull(
        module.createRateUsController(rateUsStateProvider.get(), rateUsPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static path for callers that already hold both parts; it calls the module directly and does no
   * null check.
   */
  public static ConditionalDialogProvider<RateUsDialogFragment> proxyCreateRateUsController(
      RateUsModule2 instance, RateUsDialogProvider rateUsState, RateUsCondition rateUsPreferences) {
    return instance.createRateUsController(rateUsState, rateUsPreferences);
  }
}
