/*
 * Provides a locale with no language or country, used by DateFormatter's date pattern.
 */
package pl.brilevio.kuponi.utils;

import java.util.Locale;

public class LocaleConstants {
    public static final Locale ROOT_LOCALE = new Locale("", "");
}
