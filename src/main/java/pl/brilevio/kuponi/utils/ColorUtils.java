/*
 * Parses colour strings with Color.parseColor, falling back to a default (0 for parseColor) when
 * the value is null or cannot be parsed.
 */
package pl.brilevio.kuponi.utils;

import android.graphics.Color;

public final class ColorUtils {

    public static int parseColor(String value) {
        return parseColorOrDefault(value, 0);
    }

    public static int parseColorOrDefault(String value, int defColor) {
        if (value != null) {
            try {
                return Color.parseColor(value);
            } catch (IllegalArgumentException ex) { /* fall out */ }
        }

        return defColor;
    }
}
