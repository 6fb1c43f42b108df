package pl.brilevio.navigation;

import android.net.Uri;

import java.util.List;

/**
 * Reads the numeric id that follows a named segment of a link's path. For /cat/5/brand/7 the
 * segment "cat" at index 0 gives 5 and "brand" at index 2 gives 7.
 */
public class LeafletSource {

    /**
     * Null when there is no link, the segment at index is not the given one, or the segment after
     * it is no number.
     */
    public Long parseId(Uri uri, String segment, int index) {
        if (uri == null) {
            return null;
        }
        List<String> segments = uri.getPathSegments();
        if (segments.size() > index + 1 && segment.equals(segments.get(index))) {
            try {
                return Long.parseLong(segments.get(index + 1));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
