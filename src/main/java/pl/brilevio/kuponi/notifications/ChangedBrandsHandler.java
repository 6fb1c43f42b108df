/*
 * Turns fetched changed brands into at most one notification: brands the notification manager
 * marks as notified are kept, batched with visit counts and an id key, and skipped when empty or
 * when the key equals the one stored for the previous notification. Otherwise the key and show
 * time are stored, the brands sorted by fully-seen count and their joined names shown.
 */
package pl.brilevio.kuponi.notifications;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

import pl.brilevio.kuponi.data.BrandNotificationManager;
import pl.brilevio.kuponi.data.BrandVisitCounter;
import pl.brilevio.kuponi.data.model.ChangedBrandInfo;
import pl.brilevio.kuponi.prefs.app.NotificationPrefs;

public class ChangedBrandsHandler {
    private final BrandVisitCounter seenCounts;
    private final NewOffersNotifier notifier;
    private final BrandNotificationManager notificationManager;
    private final NotificationPrefs prefs;

    public ChangedBrandsHandler(NotificationPrefs prefs, BrandVisitCounter seenCounts, NewOffersNotifier notifier, BrandNotificationManager notificationManager) {
        this.prefs = prefs;
        this.seenCounts = seenCounts;
        this.notifier = notifier;
        this.notificationManager = notificationManager;
    }

    public void handleChangedBrands(List<ChangedBrandInfo> newBrands) {
        // The input list stays unchanged; only a filtered copy goes into the batch.
        List<ChangedBrandInfo> unseenBrands = filterList(newBrands, o -> isFullySeen(o));
        handleBatch(new ChangedBrandsBatch(seenCounts, unseenBrands));
    }

    /**
     * True when notificationManager marks the brand id as notified.
     */
    private boolean isFullySeen(ChangedBrandInfo brand) {
        return notificationManager.isNotified(brand.getId());
    }

    private void handleBatch(ChangedBrandsBatch batch) {
        if (batch.hasBrands() && batch.isDifferentFrom(prefs.getDataOfLastLeafletsNotification())) {
            // Stored before the notification is shown, so a failure while showing still leaves
            // this key stored and the same batch is skipped next time.
            prefs.setDataOfLastLeafletsNotification(batch.getIdsKey());
            prefs.markNewElementsNotificationShown();

            // Sorts the batch's own list, the same one then handed to the name joiner.
            Collections.sort(batch.getBrands(), new ChangedBrandComparator());
            BrandNamesJoiner namesJoiner = new BrandNamesJoiner();
            notifier.showNotification(namesJoiner.joinNames(batch.getBrands()));
        }
    }

    private <T> List<T> filterList(List<T> brands, Predicate<? super T> predicate) {
        List<T> filtered = new ArrayList<>(brands);
        // Removes from the copy each element for which the predicate is false.
        CollectionUtils.filter(filtered, predicate);
        return filtered;
    }
}
