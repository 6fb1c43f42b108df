/*
 * Supplies the view-model framework with NotificationsPresenter instances built from six
 * dependencies that are given once, at construction. Each call to create makes a new presenter.
 * Every presenter receives the same repository, scheduler provider, comparator, notification
 * manager, preferences and event sink instances held in the fields, so presenters made by one
 * factory share them.
 */
package pl.brilevio.kuponi.ui.notifications;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import java.util.Comparator;

import pl.brilevio.kuponi.data.BrandNotificationManager;
import pl.brilevio.kuponi.data.analytics.sink.CompositeSink;
import pl.brilevio.kuponi.data.communication.BrandRepository;
import pl.brilevio.kuponi.data.model.Brand;
import pl.brilevio.kuponi.prefs.app.NotificationPrefs;
import pl.brilevio.utils.scheduling.SchedulerProvider;

public class NotificationsViewModelFactory implements ViewModelProvider.Factory {
    private final BrandRepository brandRepository;
    private final SchedulerProvider schedulers;
    private final Comparator<Brand> brandComparator;
    private final BrandNotificationManager notificationRepository;
    private final CompositeSink eventBus;
    private final NotificationPrefs notificationPrefs;

    /**
     * Parameter order differs from field order: notificationPrefs comes before eventBus. Positional
     * callers must follow this order.
     */
    NotificationsViewModelFactory(
            BrandRepository brandRepository,
            SchedulerProvider schedulers,
            Comparator<Brand> brandComparator,
            BrandNotificationManager notificationRepository,
            NotificationPrefs notificationPrefs,
            CompositeSink eventBus) {
        this.brandRepository = brandRepository;
        this.schedulers = schedulers;
        this.brandComparator = brandComparator;
        this.notificationRepository = notificationRepository;
        this.eventBus = eventBus;
        this.notificationPrefs = notificationPrefs;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Builds a NotificationsPresenter whatever class modelClass names and casts it to T, so
        // this factory should only be asked for that presenter class. The arguments follow the
        // presenter constructor's order, with notificationPrefs before eventBus.
        return (T) new NotificationsPresenter(
                brandRepository, schedulers, brandComparator,
                notificationRepository, notificationPrefs, eventBus);
    }
}
