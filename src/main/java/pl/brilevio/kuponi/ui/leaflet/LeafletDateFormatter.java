/*
 * Turns a leaflet's optional start and end timestamps into one display string, formatting each
 * date with DateFormatter and adding the injected prefixes when only one end is known.
 */
package pl.brilevio.kuponi.ui.leaflet;

import pl.brilevio.kuponi.utils.DateFormatter;

public class LeafletDateFormatter {
    private final String fromPrefix;
    private final String toPrefix;
    private final DateFormatter dateFormatter;

    public LeafletDateFormatter(String fromPrefix, String toPrefix) {
        this.fromPrefix = fromPrefix;
        this.toPrefix = toPrefix;
        this.dateFormatter = new DateFormatter();
    }

    /**
     * Both dates give "start-end" with no spaces; only a start gives fromPrefix + start; only an
     * end gives toPrefix + end; neither gives an empty string.
     */
    String formatDateRange(Long dateFrom, Long dateTo) {
        if (dateFrom != null && dateTo != null) {
            return dateFormatter.format(dateFrom) + "-" + dateFormatter.format(dateTo);
        } else if (dateFrom != null) {
            return fromPrefix + dateFormatter.format(dateFrom);
        } else if (dateTo != null) {
            return toPrefix + dateFormatter.format(dateTo);
        } else {
            return "";
        }
    }
}
