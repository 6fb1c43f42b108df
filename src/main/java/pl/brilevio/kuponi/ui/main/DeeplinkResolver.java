/*
 * Turns an incoming link into exactly one listener callback: a brand within a category, a
 * category, a web page or an error. Both ids are parsed up front, but the brand id only matters
 * when the category id is valid.
 */
package pl.brilevio.kuponi.ui.main;

import android.content.Context;
import android.net.Uri;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.data.DeeplinkParser;
import pl.brilevio.kuponi.utils.UrlUtils;

class DeeplinkResolver {

    private final DeeplinkParser dataSource;
    private final DeeplinkListener listener;

    DeeplinkResolver(DeeplinkParser dataSource, DeeplinkListener listener) {
        this.dataSource = dataSource;
        this.listener = listener;
    }

    void resolve(Context context, Uri uri) {
        Long categoryId = dataSource.parseCategoryId(context, uri);
        Long brandId = dataSource.parseBrandId(context, uri);
        // Example: category 7 with brand 0 gives onCategory(7); a missing or non-positive category
        // id ignores the brand and falls back to the http check.
        if (isValidId(categoryId)) {
            if (isValidId(brandId)) {
                listener.onBrandCategory(categoryId, brandId);
            } else {
                listener.onCategory(categoryId);
            }
        } else {
            if (UrlUtils.isHttpUri(uri)) {
                listener.onWebLink(uri);
            } else {
                listener.onError(R.string.error_link);
            }
        }
    }

    /**
     * Null, zero and negative ids all count as absent.
     */
    private boolean isValidId(Long id){
        return id != null && id > 0;
    }

    public interface DeeplinkListener {
        void onBrandCategory(long categoryId, long brandId);

        void onCategory(long categoryId);

        void onWebLink(Uri url);

        void onError(int message);
    }
}
