package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.data.DeeplinkParser;
import pl.brilevio.kuponi.ui.leaflet.source.LeafletSourceParser;

/**
 * Supplies LeafletSourceParser built around the DeeplinkParser from the provider.
 */
public final class LeafletPresenterFactory implements Factory<LeafletSourceParser> {
    private LeafletModule2 module;
    private Provider<DeeplinkParser> repositoryProvider;

    @Override
    public LeafletSourceParser get() {
        return provideLeafletPresenter();
    }

    /**
     * Calls the module directly, without the null check in provideLeafletPresenter.
     */
    public static LeafletSourceParser proxyProvideLeafletPresenter(LeafletModule2 leafletModule2, DeeplinkParser deeplinkParser) {
        return leafletModule2.createLeafletPresenter(deeplinkParser);
    }

    /**
     * The parser is resolved on every call. A null presenter throws NullPointerException.
     */
    public LeafletSourceParser provideLeafletPresenter() {
        return Preconditions.checkNotNull(this.module.createLeafletPresenter(this.repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
