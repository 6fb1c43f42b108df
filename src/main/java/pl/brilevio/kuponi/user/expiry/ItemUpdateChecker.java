/*
 * Decides whether one item needs an update. It reads the item's last-seen time from
 * BrandLastSeenPrefs, keyed by the item's id and type, and passes that and the caller's update
 * date to an UpdatePolicy; markChecked stores the current time in seconds under the same key.
 */
package pl.brilevio.kuponi.user.expiry;

import pl.brilevio.kuponi.data.model.item.properties.BaseItem;
import pl.brilevio.kuponi.prefs.app.BrandLastSeenPrefs;
import pl.brilevio.kuponi.support.TimeUtils;
import pl.brilevio.kuponi.user.expiry.policy.UpdatePolicy;

public class ItemUpdateChecker {
    private final BrandLastSeenPrefs storage;
    private final UpdatePolicy policy;

    public ItemUpdateChecker(BrandLastSeenPrefs storage, UpdatePolicy policy) {
        this.storage = storage;
        this.policy = policy;
    }

    public void markChecked(BaseItem item) {
        storage.setItemLastSeenTime(item.getId(), item.getType(), TimeUtils.currentSeconds());
    }

    public boolean needsUpdate(BaseItem item, long updateDate) {
        final long lastSeenTimestamp = storage.getItemLastSeenTime(item.getId(), item.getType());
        return policy.needsUpdate(lastSeenTimestamp, updateDate);
    }
}
