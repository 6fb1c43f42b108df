/*
 * Middle step of the leaflet chain. It supplies a DeeplinkParser by passing the LeafletSource from
 * its provider to LeafletModule2.createLeafletRepository, which constructs a new parser each time.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.data.DeeplinkParser;
import pl.brilevio.navigation.LeafletSource;

public final class LeafletRepositoryFactory implements Factory<DeeplinkParser> {
    private LeafletModule2 module;
    private Provider<LeafletSource> sourceProvider;

    public LeafletRepositoryFactory(LeafletModule2 module, Provider<LeafletSource> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public DeeplinkParser get() {
        return provideLeafletRepository();
    }

    public static DeeplinkParser proxyProvideLeafletRepository(LeafletModule2 leafletModule2, LeafletSource leafletSource) {
        // Direct module call with caller-supplied arguments. Unlike provideLeafletRepository, it
        // does no null check.
        return leafletModule2.createLeafletRepository(leafletSource);
    }

    public DeeplinkParser provideLeafletRepository() {
        // The source is pulled from the provider on each call. A null parser throws
        // NullPointerException.
        return Preconditions.checkNotNull(this.module.createLeafletRepository(this.sourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
