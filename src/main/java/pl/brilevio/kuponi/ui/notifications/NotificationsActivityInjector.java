package pl.brilevio.kuponi.ui.notifications;

import pl.brilevio.kuponi.data.BrandNotificationManager;

/**
 * Writes the injected fields directly, so those fields cannot be private.
 */
public final class NotificationsActivityInjector {
    public static void injectDataStore(NotificationsActivity instance, BrandNotificationManager dataStore) {
        instance.dataStore = dataStore;
    }

    public static void injectViewModelFactory(NotificationsActivity instance, NotificationsViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
