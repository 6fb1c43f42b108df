/*
 * Holds the result of parsing a leaflet deeplink: an id, a page index and the source Uri.
 */
package pl.brilevio.kuponi.ui.leaflet.deeplink;

import android.net.Uri;

public class DeeplinkTarget {

    private final long pageId;
    private final int pageIndex;
    private final Uri uri;

    public long getPageId() {
        return pageId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * The first argument is stored and returned as pageId.
     */
    public DeeplinkTarget(long leafletId, Uri uri, int pageIndex) {
        this.pageId = leafletId;
        this.pageIndex = pageIndex;
        this.uri = uri;
    }
}
