/*
 * Factory for `BrandNotificationManager`. Each `get` resolves a `BrandNotificationStateDao` and a
 * `NotificationPrefs` from their providers, then passes both to
 * `ComparatorModule.provideBrandNotificationState`, which constructs a new manager.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.data.BrandNotificationManager;
import pl.brilevio.kuponi.data.database.dao.BrandNotificationStateDao;
import pl.brilevio.kuponi.prefs.app.NotificationPrefs;

public final class DataModule implements Factory<BrandNotificationManager> {
  private ComparatorModule module;

  private Provider<BrandNotificationStateDao> notificationDaoProvider;

  private Provider<NotificationPrefs> notificationPrefsProvider;

  public DataModule(ComparatorModule module,
                    Provider<BrandNotificationStateDao> notificationDaoProvider,
                    Provider<NotificationPrefs> notificationPrefsProvider) {
    this.module = module;
    this.notificationDaoProvider = notificationDaoProvider;
    this.notificationPrefsProvider = notificationPrefsProvider;
  }

  @Override
  public BrandNotificationManager get() {
    // The DAO is resolved before the prefs, as Java evaluates arguments left to right; a null
    // manager throws `NullPointerException` with this message.
    return Preconditions.checkNotNull(
        module.provideBrandNotificationState(notificationDaoProvider.get(), notificationPrefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry for callers that already hold both dependencies; it calls the module directly and
   * performs no null check.
   */
  public static BrandNotificationManager proxyProvideBrandNotificationState(
      ComparatorModule instance, BrandNotificationStateDao notificationStateDao,
      NotificationPrefs notificationPrefs) {
    return instance.provideBrandNotificationState(notificationStateDao, notificationPrefs);
  }
}
