/*
 * Linear searches by id over a leaflet list, which LeafletPresenter uses to find the leaflet on
 * screen and the one that follows it.
 */
package pl.brilevio.kuponi.ui.leaflet;

import java.util.List;

import pl.brilevio.kuponi.data.model.item.properties.LeafletItem;

class LeafletItemFinder {
    LeafletItemFinder() {
    }

    LeafletItem findItem(List<LeafletItem> leaflets, long itemId) {
        for (LeafletItem leaflet : leaflets) {
            // The first match wins; an empty list or an unknown id gives null.
            if (leaflet.getId() == itemId) return leaflet;
        }
        return null;
    }

    // Returns the item following the given one, wrapping around to the first item.
    LeafletItem findNextItem(List<LeafletItem> items, long currentLeafletId) {
        Integer currentIndex = findItemIndex(items, currentLeafletId);
        // An unknown id, or a list with one item or none, gives null, meaning there is no next
        // leaflet; with 3 items and the current one at index 2, (2 + 1) % 3 = 0 selects the first.
        if (currentIndex == null || items.size() <= 1)
            return null;
        return items.get((currentIndex + 1) % items.size());
    }

    private Integer findItemIndex(List<LeafletItem> items, long itemId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == itemId) return i;
        }
        return null;
    }
}
