package pl.brilevio.kuponi.di.factory;

import pl.brilevio.kuponi.data.DeeplinkParser;
import pl.brilevio.kuponi.ui.leaflet.source.LeafletSourceParser;
import pl.brilevio.navigation.LeafletSource;

/**
 * Leaflet chain. LeafletSource feeds DeeplinkParser, which feeds LeafletSourceParser.
 */
public class LeafletModule2 {
    LeafletSource createLeafletSource() {
        return new LeafletSource();
    }

    DeeplinkParser createLeafletRepository(LeafletSource source) {
        return new DeeplinkParser(source);
    }

    LeafletSourceParser createLeafletPresenter(DeeplinkParser parser) {
        return new LeafletSourceParser(parser);
    }
}
