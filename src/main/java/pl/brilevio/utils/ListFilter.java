/*
 * Returns a new list, in order, of the elements of base that are instances of clazz. Nulls are
 * dropped, e.g. [1, "a", 2] with Integer gives [1, 2].
 */
package pl.brilevio.utils;

import java.util.ArrayList;
import java.util.List;

public class ListFilter {

    public static <T> List<T> filterInstances(List<? super T> base, Class<T> clazz) {
        List<T> result = new ArrayList<>();
        for (Object o : base) {
            if (clazz.isInstance(o)) {
                result.add(clazz.cast(o));
            }
        }
        return result;
    }
}
