/*
 * Wraps one list of changed brands for notification: on construction it copies the list, writes
 * each brand's visit count into it and derives an id key used to tell this batch from the last
 * notified one.
 */
package pl.brilevio.kuponi.notifications;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

import pl.brilevio.kuponi.data.BrandVisitCounter;
import pl.brilevio.kuponi.data.model.ChangedBrandInfo;

public class ChangedBrandsBatch {
    private BrandVisitCounter seenCounter;
    private List<ChangedBrandInfo> brands;
    private String idsKey;

    public List<ChangedBrandInfo> getBrands() {
        return brands;
    }

    public String getIdsKey() {
        return idsKey;
    }

    public ChangedBrandsBatch(BrandVisitCounter seenCounter, List<ChangedBrandInfo> brands) {
        // The copy holds the same brand objects, so refreshSeenCounts also changes the counts seen
        // through the caller's list, while sorting the copy leaves the caller's order alone.
        this.brands = new ArrayList<>(brands); // copy on-construction
        this.seenCounter = seenCounter;
        refreshSeenCounts();
        // Must run after the copy; the key follows list order, so the same ids in another order
        // give a different key.
        idsKey = new BrandIdsFormatter().formatIds(this.brands);
    }

    /**
     * Sets the fully seen count of every brand in the batch.
     */
    private void refreshSeenCounts() {
        for (ChangedBrandInfo brand : brands) {
            long seenCount = seenCounter.getVisitCount(brand.getId());
            brand.setNumberOfFullySeenCouponsOrLeaflets(seenCount);
        }
    }

    public boolean hasBrands() {
        // Result of CollectionUtils.isNotEmpty on the copied list.
        return CollectionUtils.isNotEmpty(brands);
    }

    public boolean isDifferentFrom(String ids) {
        // Compares whole key strings, so passing null throws instead of returning true.
        return !ids.equals(idsKey);
    }
}
