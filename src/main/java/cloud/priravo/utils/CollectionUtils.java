/*
 * Small list helpers that build a new ArrayList and leave the input untouched: map2 transforms
 * each element and filter keeps the matching ones, both in input order.
 */
package cloud.priravo.utils;

import java.util.ArrayList;
import java.util.List;

public class CollectionUtils {

    /**
     * Elements that the mapper turns into null are dropped, so the output can be shorter than the
     * input.
     */
    public static <INPUT, OUTPUT> List<OUTPUT> map2(List<INPUT> input, Mapper<INPUT, OUTPUT> mapper) {
        List<OUTPUT> output = new ArrayList<>();
        for (INPUT i : input) {
            OUTPUT newElement = mapper.map(i);
            if (newElement!=null) {
                output.add(newElement);
            }
        }
        return output;
    }

    public static interface Mapper<INPUT, OUTPUT> {
        public OUTPUT map(INPUT in);
    }

    public static <K> List<K> filter(List<K> input, Predicate<K> predicate) {
        List<K> output = new ArrayList<>();
        for (K k : input) {
            if (predicate.matches(k)) {
                output.add(k);
            }
        }
        return output;
    }

    public static interface Predicate<A> {
        boolean matches(A a);
    }
}
