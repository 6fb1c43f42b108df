/*
 * Holds the page key and Uri that LeafletDeeplinkComponent passes to DeeplinkPresenter.
 */
package pl.brilevio.kuponi.ui.leaflet.di;

import android.net.Uri;

import pl.brilevio.kuponi.ui.leaflet.model.LeafletPageKey;

public class DeeplinkModule {

    private final LeafletPageKey pageKey;
    private final Uri uri;

    /**
     * leafletId becomes the key's pageId; pageIndex is narrowed to int without other change, and
     * null stays null.
     */
    public DeeplinkModule(Long leafletId, Long pageIndex, Uri uri) {
        Integer index = pageIndex != null ? pageIndex.intValue() : null;
        this.pageKey = new LeafletPageKey(leafletId, index);
        this.uri = uri;
    }

    LeafletPageKey getPageKey() {
        return pageKey;
    }

    Uri getUri() {
        return uri;
    }
}
