/*
 * Builds the brand-notification seeding task and the defaults prefs it relies on, the latter
 * stored in the "NotificationStatePreferences" file.
 */
package pl.brilevio.kuponi.di.factory;

import android.app.Application;

import pl.brilevio.kuponi.data.BrandNotificationManager;
import pl.brilevio.kuponi.notifications.BrandsSeeder;
import pl.brilevio.kuponi.notifications.PriorityBrandIds;
import pl.brilevio.kuponi.notifications.Task;
import pl.brilevio.kuponi.prefs.PrefsStore;
import pl.brilevio.kuponi.prefs.SharedPrefsProvider;
import pl.brilevio.kuponi.prefs.app.DefaultsPrefs;

public class NotificationModule {

    /**
     * Passes PriorityBrandIds.priorityBrandIds and builds a new seeder on each call.
     */
    Task provideNotifications(BrandNotificationManager brandNotificationManager, DefaultsPrefs defaultsPrefs) {
        return new BrandsSeeder(brandNotificationManager, defaultsPrefs, PriorityBrandIds.priorityBrandIds);
    }

    /**
     * Despite the method name, this returns `DefaultsPrefs`; every call opens a new store over the
     * same file.
     */
    DefaultsPrefs provideNotificationPrefs(Application context) {
        SharedPrefsProvider fileProvider = new SharedPrefsProvider("NotificationStatePreferences");
        PrefsStore store = new PrefsStore(context, fileProvider);
        return new DefaultsPrefs(store);
    }
}
