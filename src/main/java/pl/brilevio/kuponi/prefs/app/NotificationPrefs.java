/*
 * Holds the notification settings and bookkeeping used by the changed-brands check: the new-shops
 * switch, the time and id key of the last notification shown, and the newest item fetch time sent
 * to the service.
 */
package pl.brilevio.kuponi.prefs.app;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import pl.brilevio.kuponi.prefs.BasePrefs;
import pl.brilevio.kuponi.prefs.PrefsStore;

public class NotificationPrefs extends BasePrefs {
    public NotificationPrefs(PrefsStore prefsStore) {
        super(prefsStore);
    }

    public void setNotifyAboutNewShops(boolean notifyAboutNewShops) {
        putBoolean("notify_about_new_shops", notifyAboutNewShops);
    }

    public boolean isNotifyAboutNewShops() {
        return getBoolean("notify_about_new_shops", false);
    }

    /**
     * Uses the device wall clock in epoch seconds, the unit of the fetch time it is compared with.
     */
    public void markNewElementsNotificationShown() {
        long currentTime = TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().getTimeInMillis());
        putLong("time_of_new_elements_notification_show", currentTime);
    }

    public long getTimeOfNewElementsNotificationShow() {
        return getLong("time_of_new_elements_notification_show", 0);
    }

    public void setDataOfLastLeafletsNotification(String data) {
        putString("data_of_last_leaflets_notification", data);
    }

    public String getDataOfLastLeafletsNotification() {
        // Empty string when unset, which never equals a non-empty batch key since those end with a
        // space.
        return getString("data_of_last_leaflets_notification", "");
    }

    public void setTimeOfLastItemFetched(long time) {
        // Only moves forward: with 100 stored, 90 is ignored and 120 replaces it; nothing stored
        // reads as 0, so any positive time is accepted first.
        if (getTimeOfLastItemFetched() < time) {
            putLong("time_of_last_item_fetched", time);
        }
    }

    public long getTimeOfLastItemFetched() {
        return getLong("time_of_last_item_fetched", 0);
    }
}
