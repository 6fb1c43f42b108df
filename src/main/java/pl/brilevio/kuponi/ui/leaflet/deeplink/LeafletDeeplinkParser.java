/*
 * Turns an Intent's data Uri into a DeeplinkTarget, using the data-layer DeeplinkParser to pull
 * out the leaflet and page ids; it returns null when there is no Uri or no leaflet id.
 */
package pl.brilevio.kuponi.ui.leaflet.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class LeafletDeeplinkParser {

    private final pl.brilevio.kuponi.data.DeeplinkParser repository;

    public LeafletDeeplinkParser(pl.brilevio.kuponi.data.DeeplinkParser repository) {
        this.repository = repository;
    }

    public DeeplinkTarget parse(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            return parseUri(context, data);
        }

        return null;
    }

    /**
     * Example: page id 3 gives index 2, and a missing page id gives index 0.
     */
    private DeeplinkTarget parseUri(Context context, Uri data) {
        Long leafletId = repository.parseLeafletId(context, data);
        Long pageId = repository.parsePageId(context, data);
        if (leafletId != null) {
            // the link counts pages from 1, the index starts at 0
            return new DeeplinkTarget(leafletId, data, pageId != null ? pageId.intValue() - 1  : 0);
        }

        return null;
    }
}
