/*
 * Supplies the comparator used for brands and builds the brand notification manager from its DAO
 * and notification prefs.
 */
package pl.brilevio.kuponi.di.factory;

import java.util.Comparator;

import pl.brilevio.kuponi.data.BrandNotificationManager;
import pl.brilevio.kuponi.data.database.dao.BrandNotificationStateDao;
import pl.brilevio.kuponi.data.model.Brand;
import pl.brilevio.kuponi.data.model.comparator.BrandNameComparator;
import pl.brilevio.kuponi.prefs.app.NotificationPrefs;

public class ComparatorModule {

    /**
     * Every call returns a new `BrandNameComparator` instance.
     */
    Comparator<Brand> provideBrandNameComparator() {
        return new BrandNameComparator();
    }

    /**
     * Combines stored per-brand notification state from the DAO with the global notification prefs
     * in one manager.
     */
    BrandNotificationManager provideBrandNotificationState(BrandNotificationStateDao notificationStateDao, NotificationPrefs notificationPrefs) {
        return new BrandNotificationManager(notificationStateDao, notificationPrefs);
    }
}
