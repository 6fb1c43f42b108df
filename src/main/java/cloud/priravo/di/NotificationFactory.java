/*
 * Supplies a NotificationHelper from ProxiModule.notificationHelper, given a Context and a
 * MetaDataReader. The MetaDataReader is the type AppUtilsFactory supplies. Both inputs are
 * resolved lazily, and a null helper throws NullPointerException.
 */
package cloud.priravo.di;

import android.content.Context;

import cloud.priravo.sdk.notification.NotificationHelper;
import cloud.priravo.utils.MetaDataReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationFactory implements Factory<NotificationHelper> {
  private final ProxiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MetaDataReader> appUtilsProvider;

  public NotificationFactory(
      ProxiModule module,
      Provider<Context> contextProvider,
      Provider<MetaDataReader> appUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appUtilsProvider = appUtilsProvider;
  }

  @Override
  public NotificationHelper get() {
    // The Context is resolved before the MetaDataReader. A null helper fails here with the message
    // below.
    return Preconditions.checkNotNull(
        module.notificationHelper(contextProvider.get(), appUtilsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotificationHelper provideInstance(
      ProxiModule module,
      Provider<Context> contextProvider,
      Provider<MetaDataReader> appUtilsProvider) {
    // Resolves both providers, then delegates to proxyNotificationHelper for the module call and
    // the null check.
    return proxyNotificationHelper(module, contextProvider.get(), appUtilsProvider.get());
  }

  public static NotificationFactory create(
      ProxiModule module,
      Provider<Context> contextProvider,
      Provider<MetaDataReader> appUtilsProvider) {
    return new NotificationFactory(module, contextProvider, appUtilsProvider);
  }

  public static NotificationHelper proxyNotificationHelper(
      ProxiModule instance, Context context, MetaDataReader appUtils) {
    // The module receives the MetaDataReader as its second argument, after the Context.
    return Preconditions.checkNotNull(
        instance.notificationHelper(context, appUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
