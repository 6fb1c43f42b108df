/*
 * Orders changed brands by fully-seen count, highest first.
 */
package pl.brilevio.kuponi.notifications;

import java.util.Comparator;

import pl.brilevio.kuponi.data.model.ChangedBrandInfo;

public class ChangedBrandComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareByFullySeenCount((ChangedBrandInfo) o1, (ChangedBrandInfo) o2);
    }

    public int compareByFullySeenCount(ChangedBrandInfo o1, ChangedBrandInfo o2) {
        // Operands are o2 minus o1, so larger counts sort first: with o1 at 5 and o2 at 2,
        // signum(2 - 5) is -1 and o1 is placed ahead.
        return Long.signum(o2.getNumberOfFullySeenCouponsOrLeaflets() - o1.getNumberOfFullySeenCouponsOrLeaflets());
    }
}
