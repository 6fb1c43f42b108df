/*
 * Tracks per-brand notification on/off choices as BrandNotificationState rows loaded by brand id
 * through the DAO. When a brand has no row, reads fall back to the new-shop default in
 * NotificationPrefs. Single changes go straight to insert or update. Batch calls first sort ids
 * into rows to create and rows to change, then write each group with one InTx DAO call.
 */
package pl.brilevio.kuponi.data;

import java.util.ArrayList;
import java.util.List;

import pl.brilevio.kuponi.data.database.BrandNotificationState;
import pl.brilevio.kuponi.data.database.dao.BrandNotificationStateDao;
import pl.brilevio.kuponi.data.model.Brand;
import pl.brilevio.kuponi.prefs.app.NotificationPrefs;

public class BrandNotificationManager {
    private final BrandNotificationStateDao notificationDao;
    private final NotificationPrefs settings;

    public BrandNotificationManager(BrandNotificationStateDao notificationDao,
                                    NotificationPrefs settings) {
        this.notificationDao = notificationDao;
        this.settings = settings;
    }

    /**
     * A stored row wins. With no row, the answer follows the current global new-shop setting, so
     * it shifts whenever that setting changes.
     */
    public boolean isNotified(long brandId) {
        BrandNotificationState state = findState(brandId);
        if (state == null) {
            return settings.isNotifyAboutNewShops();
        } else {
            return state.getReceiveNotifications();
        }
    }

    /**
     * Creates rows only for brands that lack one, seeding each with the new-shop setting at this
     * moment; existing rows are left untouched. A brand listed twice is queued twice, because the
     * lookup sees only rows already saved.
     */
    public void addMissingBrands(List<? extends Brand> brands) {
        List<BrandNotificationState> states = new ArrayList<>();
        for (Brand brand : brands) {
            if (findState(brand.getId()) == null) {
                states.add(new BrandNotificationState(
                        brand.getId(), settings.isNotifyAboutNewShops()));
            }
        }
        notificationDao.insertInTx(states);
    }

    public boolean hasState(long brandId) {
        return findState(brandId) != null;
    }

    private BrandNotificationState findState(long brandId) {
        return (BrandNotificationState) notificationDao.load(brandId);
    }

    /**
     * Upserts one row: an unknown brand gets a new row, and a known one has its flag changed and
     * saved.
     */
    public void setNotified(long brandId, boolean isNotified) {
        BrandNotificationState state = findState(brandId);
        if (state == null) {
            BrandNotificationState newState = new BrandNotificationState(brandId, isNotified);
            notificationDao.insert(newState);
        } else {
            state.setReceiveNotifications(isNotified);
            notificationDao.update(state);
        }
    }

    /**
     * Each id costs one load. Rows are collected first, so the DAO writes all updates, then all
     * inserts, as two batches instead of one write per id.
     */
    public void setNotifiedAll(List<Long> brandIds, boolean isNotified) {
        List<BrandNotificationState> creates = new ArrayList<>();
        List<BrandNotificationState> updates = new ArrayList<>();

        for (Long brandId : brandIds) {
            queueNotifiedState(brandId, isNotified, creates, updates);
        }

        notificationDao.updateInTx(updates);
        notificationDao.insertInTx(creates);
    }

    /**
     * Puts one id into creates or updates depending on whether a row exists; in the update case
     * the loaded row is changed in place before being queued.
     */
    private void queueNotifiedState(long brandId, boolean isNotified,
                                    List<BrandNotificationState> creates,
                                    List<BrandNotificationState> updates) {
        BrandNotificationState state = findState(brandId);
        if (state == null) {
            BrandNotificationState newState =
                    new BrandNotificationState(brandId, isNotified);
            creates.add(newState);
        } else {
            state.setReceiveNotifications(isNotified);
            updates.add(state);
        }
    }
}
