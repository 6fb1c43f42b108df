/*
 * Supplies a FeedbackFormSender that UiProvidersModule builds from the Context its provider
 * returns.
 */
package pl.brilevio.kuponi.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.ui.nps.fragments.feedback.FeedbackFormSender;

public final class FeedbackFactory implements Factory<FeedbackFormSender> {
    private UiProvidersModule module;
    private Provider<Context> contextProvider;

    public FeedbackFactory(UiProvidersModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public FeedbackFormSender get() {
        return provideFeedback();
    }

    public static FeedbackFormSender proxyProvideFeedback(UiProvidersModule instance, Context context) {
        // Calls the module directly with a Context the caller gives and returns the result without
        // the null check done in provideFeedback.
        return instance.provideFeedback(context);
    }

    public FeedbackFormSender provideFeedback() {
        // The Context is fetched on every call, and the module creates a new sender each time.
        return Preconditions.checkNotNull(this.module.provideFeedback(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
