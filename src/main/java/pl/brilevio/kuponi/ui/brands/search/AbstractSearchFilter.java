/*
 * Narrows a fixed list to the items whose text, supplied by a subclass, has a word starting with
 * the search string. The list is kept by reference, and each call returns a new list in the
 * original order.
 */
package pl.brilevio.kuponi.ui.brands.search;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSearchFilter<T> {

    private final List<? extends T> items;

    public AbstractSearchFilter(List<? extends T> items) {
        this.items = items;
    }

    public List<T> filter(String searchString) {
        if (org.apache.commons.lang3.StringUtils.isEmpty(searchString)) {
            // A null or empty search yields no results rather than the whole list.
            return new ArrayList<>();
        }
        return filterItems(searchString);
    }

    private List<T> filterItems(String searchString) {
        WordPatternMatcher patternMatcher = new WordPatternMatcher(searchString);
        List<T> filtered = new ArrayList<>();
        for (T item : items) {
            String searchableText = getSearchableText(item);
            if (patternMatcher.matches(searchableText)) {
                filtered.add(item);
            }
        }
        return filtered;
    }

    protected abstract String getSearchableText(T item);
}
