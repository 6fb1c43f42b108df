/*
 * Factory for `Task`. Each `get` resolves a `BrandNotificationManager` and a `DefaultsPrefs`, then
 * calls `NotificationModule.provideNotifications`, which wraps them together with the priority
 * brand ids in a new `BrandsSeeder`.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.data.BrandNotificationManager;
import pl.brilevio.kuponi.notifications.Task;
import pl.brilevio.kuponi.prefs.app.DefaultsPrefs;

public final class NotificationsServiceModule implements Factory<Task> {
  private NotificationModule module;

  private Provider<BrandNotificationManager> notificationManagerProvider;

  private Provider<DefaultsPrefs> defaultsPrefsProvider;

  public NotificationsServiceModule(NotificationModule module,
                                    Provider<BrandNotificationManager> notificationManagerProvider,
                                    Provider<DefaultsPrefs> defaultsPrefsProvider) {
    this.module = module;
    this.notificationManagerProvider = notificationManagerProvider;
    this.defaultsPrefsProvider = defaultsPrefsProvider;
  }

  @Override
  public Task get() {
    // The manager is resolved before the prefs; a null task throws `NullPointerException` with
    // this message instead of returning null.
    return Preconditions.checkNotNull(
        module.provideNotifications(notificationManagerProvider.get(), defaultsPrefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry for callers already holding both dependencies; it calls the module directly with
   * no null check.
   */
  public static Task proxyProvideNotifications(NotificationModule instance,
      BrandNotificationManager brandNotificationManager, DefaultsPrefs defaultPrefs) {
    return instance.provideNotifications(brandNotificationManager, defaultPrefs);
  }
}
