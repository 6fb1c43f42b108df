/*
 * Each method constructs a new object and keeps nothing. LeafletSourceFactory,
 * LeafletRepositoryFactory and LeafletPresenterFactory call these methods.
 */
package pl.brilevio.kuponi.di.factory;

import pl.brilevio.kuponi.data.DeeplinkParser;
import pl.brilevio.kuponi.ui.leaflet.deeplink.LeafletDeeplinkParser;
import pl.brilevio.navigation.LeafletSource;

/**
 * Leaflet chain. LeafletSource feeds DeeplinkParser, which feeds LeafletDeeplinkParser.
 */
public class LeafletModule2 {
    LeafletSource createLeafletSource() {
        return new LeafletSource();
    }

    DeeplinkParser createLeafletRepository(LeafletSource source) {
        return new DeeplinkParser(source);
    }

    LeafletDeeplinkParser createLeafletPresenter(DeeplinkParser parser) {
        return new LeafletDeeplinkParser(parser);
    }
}
