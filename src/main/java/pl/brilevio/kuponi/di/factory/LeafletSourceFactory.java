/*
 * Head of the leaflet chain. It supplies a LeafletSource from LeafletModule2, which needs no
 * inputs and constructs a new source on every call.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.brilevio.navigation.LeafletSource;

public final class LeafletSourceFactory implements Factory<LeafletSource> {
    private LeafletModule2 module;

    public LeafletSourceFactory(LeafletModule2 module) {
        this.module = module;
    }

    @Override
    public LeafletSource get() {
        return provideLeafletSource();
    }

    public static LeafletSource proxyProvideLeafletSource(LeafletModule2 leafletModule2) {
        // Calls the module directly and returns its result unchecked.
        return leafletModule2.createLeafletSource();
    }

    public LeafletSource provideLeafletSource() {
        return Preconditions.checkNotNull(this.module.createLeafletSource(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
