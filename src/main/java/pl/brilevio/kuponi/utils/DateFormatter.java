/*
 * Formats a time given in seconds as dd.MM.yyyy, converting it to the milliseconds
 * SimpleDateFormat expects; the formatter instance is reused across calls.
 */
package pl.brilevio.kuponi.utils;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

public class DateFormatter {
    private final SimpleDateFormat formatter;

    public DateFormatter() {
        formatter = new SimpleDateFormat("dd.MM.yyyy", LocaleConstants.ROOT_LOCALE);
    }

    public String format(long seconds) {
        return formatter.format(TimeUnit.MILLISECONDS.convert(seconds, TimeUnit.SECONDS));
    }
}
