/*
 * Tests whether a text contains a word that starts with a fixed search string, ignoring case.
 */
package pl.brilevio.kuponi.ui.brands.search;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.brilevio.utils.AccentRemover;

class WordPatternMatcher {

    private final Pattern pattern;

    WordPatternMatcher(String searchedText) {
        pattern = compilePattern(searchedText);
    }

    // Matches the searched text literally at the start of any word, ignoring case.
    private Pattern compilePattern(String searchedText) {
        return Pattern.compile("\\b" + Pattern.quote(searchedText), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    }

    boolean matches(String textToMatch) {
        // The raw text is tried first, then its accent-stripped form, so an unaccented query can
        // still match an accented word; the query itself is never stripped.
        return findMatch(textToMatch) || findMatch(normalize(textToMatch));
    }

    private boolean findMatch(String textToMatch) {
        Matcher matcher = pattern.matcher(textToMatch);
        return matcher.find();
    }

    private String normalize(String textToMatch) {
        return AccentRemover.removeAccents(textToMatch);
    }
}
