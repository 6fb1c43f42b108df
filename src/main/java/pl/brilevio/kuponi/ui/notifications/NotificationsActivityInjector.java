/*
 * Static setters that assign the activity's two injected fields directly, which is why those
 * fields are package-private rather than private.
 */
package pl.brilevio.kuponi.ui.notifications;

import pl.brilevio.kuponi.data.BrandNotificationManager;

public final class NotificationsActivityInjector {
    public static void injectNotificationManager(NotificationsActivity instance, BrandNotificationManager notificationManager) {
        instance.notificationManager = notificationManager;
    }

    public static void injectViewModelFactory(NotificationsActivity instance, NotificationsViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
