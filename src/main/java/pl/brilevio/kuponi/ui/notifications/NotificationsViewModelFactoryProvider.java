/*
 * Holds six dependency providers and turns them into a NotificationsViewModelFactory on demand for
 * the dependency-injection graph. get goes through newFactory, which pulls one value from each
 * provider and builds a new factory every time. The static create builds a factory from values
 * already in hand.
 */
package pl.brilevio.kuponi.ui.notifications;

import java.util.Comparator;

import javax.inject.Provider;

import dagger.internal.Factory;

import pl.brilevio.kuponi.data.BrandNotificationManager;
import pl.brilevio.kuponi.data.analytics.sink.CompositeSink;
import pl.brilevio.kuponi.data.communication.BrandRepository;
import pl.brilevio.kuponi.data.model.Brand;
import pl.brilevio.kuponi.prefs.app.NotificationPrefs;
import pl.brilevio.utils.scheduling.SchedulerProvider;

public final class NotificationsViewModelFactoryProvider implements Factory {
  private Provider<BrandRepository> brandRepositoryProvider;

  private Provider<SchedulerProvider> schedulersProvider;

  private Provider<Comparator<Brand>> brandComparatorProvider;

  private Provider<BrandNotificationManager> notificationRepositoryProvider;

  private Provider<CompositeSink> eventBusProvider;

  private Provider<NotificationPrefs> notificationPrefsProvider;

  /**
   * Takes the eventBus provider before the notificationPrefs provider, which is the reverse of the
   * factory constructor's order. newFactory swaps them back, so changing either signature means
   * checking both call sites.
   */
  public NotificationsViewModelFactoryProvider(Provider<BrandRepository> brandRepositoryProvider, Provider<SchedulerProvider> schedulersProvider, Provider<Comparator<Brand>> brandComparatorProvider, Provider<BrandNotificationManager> notificationRepositoryProvider, Provider<CompositeSink> eventBusProvider, Provider<NotificationPrefs> notificationPrefsProvider) {
    this.brandRepositoryProvider = brandRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.brandComparatorProvider = brandComparatorProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.notificationPrefsProvider = notificationPrefsProvider;
  }

  @Override
  public Object get() {
    // Returns a new factory on every call rather than keeping one. Any sharing of dependencies
    // comes only from the providers.
    return newFactory();
  }

  /**
   * Every provider is read on each call, so each provider decides whether its dependency is
   * shared. Arguments pass notificationPrefs before eventBus to match the constructor.
   */
  public NotificationsViewModelFactory newFactory() {
    return new NotificationsViewModelFactory(brandRepositoryProvider.get(), schedulersProvider.get(), brandComparatorProvider.get(), notificationRepositoryProvider.get(), notificationPrefsProvider.get(), eventBusProvider.get());
  }

  /**
   * Skips the providers: the given instances go straight into one factory, in the factory
   * constructor's order, with notificationPrefs before eventBus.
   */
  public static NotificationsViewModelFactory create(BrandRepository brandRepository, SchedulerProvider schedulers, Comparator<Brand> brandComparator, BrandNotificationManager notificationRepository, NotificationPrefs notificationPrefs, CompositeSink eventBus) {
    return new NotificationsViewModelFactory(brandRepository, schedulers, brandComparator, notificationRepository, notificationPrefs, eventBus);
  }
}
