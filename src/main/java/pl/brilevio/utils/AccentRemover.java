/*
 * Strips accents from text by decomposing it to NFD and deleting the combining marks that split
 * off.
 */
package pl.brilevio.utils;

import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;

import java.text.Normalizer;
import java.util.regex.Pattern;

public final class AccentRemover {

    @Nullable
    private static Pattern diacriticsPattern;

    private static String diacriticsRegex = "[\\p{InCombiningDiacriticalMarks}]";
    private static SparseArrayCompat<Pattern> patternCache = new SparseArrayCompat<>();

    public static String removeAccents(String string) {
        // Stroked l has no Unicode decomposition, so NFD would keep it. Both cases are therefore
        // mapped to plain l first.
        string = string.replace('\u0142', 'l').replace('\u0141', 'L');
        String normalizedText = Normalizer.normalize(string, Normalizer.Form.NFD);

        // The pattern is compiled on the first call and reused after that.
        if (diacriticsPattern == null) {
            diacriticsPattern = Pattern.compile(diacriticsRegex);
        }
        return diacriticsPattern.matcher(normalizedText).replaceAll("");
    }
}
