/*
 * Checks whether a Uri or string is an http or https URL through URLUtil, and appends brand and
 * item ids to a URL's query.
 */
package pl.brilevio.kuponi.utils;

import android.net.Uri;
import android.webkit.URLUtil;

public class UrlUtils {

    public static boolean isHttpUri(Uri uri) {
        return uri != null && isHttpUrl(uri.toString());
    }

    public static boolean isHttpUrl(String url) {
        return URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url);
    }

    public static String withQueryParams(String url, int brandId, int itemId) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        appendQueryParam(builder, "", brandId);
        appendQueryParam(builder, "", itemId);
        return builder.build().toString();
    }

    /**
     * Ids of zero or less are skipped, so withQueryParams(url, 5, 0) adds a single parameter with
     * value 5; added parameters follow any query already in the URL.
     */
    private static void appendQueryParam(Uri.Builder builder, String name, int value) {
        if (value > 0) {
            builder.appendQueryParameter(name, String.valueOf(value));
        }
    }
}
