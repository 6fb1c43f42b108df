/*
 * Pulls numeric ids out of deep link URIs by passing LeafletSource.parseId the segment name read
 * from string resources, plus an integer argument. Category, coupon and leaflet pass 0, while page
 * and brand pass 2.
 */
package pl.brilevio.kuponi.data;

import android.content.Context;
import android.net.Uri;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.navigation.LeafletSource;

public class DeeplinkParser {
    private LeafletSource segmentParser;

    public DeeplinkParser(LeafletSource segmentParser) {
        this.segmentParser = segmentParser;
    }

    /**
     * A Context is needed on every call only to resolve the segment name from resources; the
     * nullable Long comes straight from parseId.
     */
    public Long parseCategoryId(Context context, Uri uri) {
        return segmentParser.parseId(uri, context.getString(R.string.deeplink_path_category_segment), 0);
    }

    public Long parseCouponId(Context context, Uri uri) {
        return segmentParser.parseId(uri, context.getString(R.string.deeplink_path_coupon_segment), 0);
    }

    public Long parseLeafletId(Context context, Uri uri) {
        return segmentParser.parseId(uri, context.getString(R.string.deeplink_path_leaflet_segment), 0);
    }

    public Long parsePageId(Context context, Uri uri) {
        return segmentParser.parseId(uri, context.getString(R.string.deeplink_path_page_segment), 2);
    }

    public Long parseBrandId(Context context, Uri uri) {
        return segmentParser.parseId(uri, context.getString(R.string.deeplink_path_brand_segment), 2);
    }
}
