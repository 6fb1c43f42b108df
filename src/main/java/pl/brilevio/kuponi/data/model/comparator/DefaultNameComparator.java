package pl.brilevio.kuponi.data.model.comparator;

import java.text.Collator;
import java.util.Comparator;

import pl.brilevio.kuponi.utils.LocaleConstants;

/**
 * Compares names case-insensitively with root-locale collation rather than raw code-point order.
 * Neither argument may be null.
 */
public class DefaultNameComparator implements Comparator<String> {

    /**
     * A root-locale collator gives the same ordering whatever the device language is.
     */
    private Collator collator = Collator.getInstance(LocaleConstants.ROOT_LOCALE);

    @Override
    public int compare(String lhs, String rhs) {
        // Both sides are lowercased first, so "ABC" and "abc" compare as 0. toLowerCase() uses the
        // root locale.
        return collator.compare(lhs.toLowerCase(LocaleConstants.ROOT_LOCALE),
                rhs.toLowerCase(LocaleConstants.ROOT_LOCALE));
    }

}
