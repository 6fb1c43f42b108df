/*
 * Supplies the Context-bound objects for the content-check component: the system
 * NotificationManager, a new DaytimeChecker per call, and a NewOffersNotifier built from a given
 * manager and the stored context. The methods are package-private, so callers such as
 * NewBrandsContentCheckComponent must sit in this package.
 */
package pl.brilevio.kuponi.notifications.injection;

import android.app.NotificationManager;
import android.content.Context;

import pl.brilevio.kuponi.notifications.DaytimeChecker;
import pl.brilevio.kuponi.notifications.NewOffersNotifier;

public class NotificationsModule {

    private final Context context;

    public NotificationsModule(Context context) {
        this.context = context;
    }

    NotificationManager provideNotificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    DaytimeChecker provideContentStore() {
        return new DaytimeChecker();
    }

    /**
     * Takes the manager as a parameter rather than calling provideNotificationManager itself,
     * which leaves the lookup and its null check to the component.
     */
    NewOffersNotifier provideNotificationHelper(NotificationManager notificationManager) {
        return new NewOffersNotifier(notificationManager, context);
    }
}
