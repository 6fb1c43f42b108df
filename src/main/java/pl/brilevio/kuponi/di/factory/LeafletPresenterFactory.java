/*
 * Last step of the leaflet chain. The DeeplinkParser from the provider is passed to
 * LeafletModule2.createLeafletPresenter, which wraps it in a new LeafletDeeplinkParser on each
 * call.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.data.DeeplinkParser;
import pl.brilevio.kuponi.ui.leaflet.deeplink.LeafletDeeplinkParser;

/**
 * Supplies LeafletDeeplinkParser built around the DeeplinkParser from the provider.
 */
public final class LeafletPresenterFactory implements Factory<LeafletDeeplinkParser> {
    private LeafletModule2 module;
    private Provider<DeeplinkParser> repositoryProvider;

    public LeafletPresenterFactory(LeafletModule2 module,
                                   Provider<DeeplinkParser> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LeafletDeeplinkParser get() {
        return provideLeafletPresenter();
    }

    public static LeafletDeeplinkParser proxyProvideLeafletPresenter(LeafletModule2 leafletModule2, DeeplinkParser deeplinkParser) {
        // Static shortcut that calls the module with caller-supplied arguments. It bypasses the
        // provider and returns the result without a null check.
        return leafletModule2.createLeafletPresenter(deeplinkParser);
    }

    public LeafletDeeplinkParser provideLeafletPresenter() {
        // The parser is fetched from the provider each time. A null from the module throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.createLeafletPresenter(this.repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
