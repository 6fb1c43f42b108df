/*
 * Supplies the DialogChain for the rate-us prompt. The ConditionalDialogProvider for
 * RateUsDialogFragment from the provider is passed to RateUsModule2.createRateUsPresenter, which
 * wraps it in a new DialogChain per call.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.prompt.chain.ConditionalDialogProvider;
import pl.brilevio.kuponi.prompt.chain.DialogChain;
import pl.brilevio.kuponi.ui.rate.dialog.RateUsDialogFragment;

public final class RateUsPresenterFactory implements Factory<DialogChain> {
    private RateUsModule2 module;
    private Provider<ConditionalDialogProvider<RateUsDialogFragment>> dialogProvider;

    public RateUsPresenterFactory(RateUsModule2 module,
                                  Provider<ConditionalDialogProvider<RateUsDialogFragment>> dialogProvider) {
        this.module = module;
        this.dialogProvider = dialogProvider;
    }

    @Override
    public DialogChain get() {
        return provideRateUsPresenter();
    }

    public static DialogChain proxyProvideRateUsPresenter(RateUsModule2 rateUsModule2, ConditionalDialogProvider<RateUsDialogFragment> conditionedBackgroundProvider) {
        // Static shortcut that calls the module with a caller-supplied dialog provider and skips
        // the null check done by provideRateUsPresenter.
        return rateUsModule2.createRateUsPresenter(conditionedBackgroundProvider);
    }

    public DialogChain provideRateUsPresenter() {
        // The dialog provider is fetched on every call. A null chain throws NullPointerException
        // with this message.
        return Preconditions.checkNotNull(this.module.createRateUsPresenter(this.dialogProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
