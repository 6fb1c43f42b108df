package cloud.priravo.di;

import android.content.SharedPreferences;

import cloud.priravo.analytics.AnalyticsTracker;
import cloud.priravo.analytics.database.AnalyticsDatabase;
import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.HandlerManager;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Because it implements Factory, an instance can be used wherever a Provider of AnalyticsTracker
 * is expected. Each get() goes back to the module, so whether callers share one tracker depends on
 * ProxiModule and the providers, not on this class.
 */
public final class AnalyticsFactory implements Factory<AnalyticsTracker> {
  private final ProxiModule module;

  private final Provider<Transport> transportProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<HandlerManager> handlerManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsDatabase> analyticsDatabaseProvider;

  /**
   * Only stores references, so a dependency that cannot be built yet does not fail until get() is
   * called.
   */
  public AnalyticsFactory(
      ProxiModule module,
      Provider<Transport> transportProvider,
      Provider<Clock> clockProvider,
      Provider<HandlerManager> handlerManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsDatabase> analyticsDatabaseProvider) {
    this.module = module;
    this.transportProvider = transportProvider;
    this.clockProvider = clockProvider;
    this.handlerManagerProvider = handlerManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsDatabaseProvider = analyticsDatabaseProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Java evaluates arguments left to right, so the providers are asked in this order: transport,
    // clock, handler manager, preferences, Gson, database. If one throws, the later ones are not
    // called. A null tracker makes checkNotNull throw a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.analyticsTracker(
            transportProvider.get(),
            clockProvider.get(),
            handlerManagerProvider.get(),
            sharedPreferencesProvider.get(),
            gsonProvider.get(),
            analyticsDatabaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AnalyticsTracker provideInstance(
      ProxiModule module,
      Provider<Transport> transportProvider,
      Provider<Clock> clockProvider,
      Provider<HandlerManager> handlerManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsDatabase> analyticsDatabaseProvider) {
    // Same result as get() without needing a factory instance. The null check happens inside
    // proxyAnalyticsTracker.
    return proxyAnalyticsTracker(
        module,
        transportProvider.get(),
        clockProvider.get(),
        handlerManagerProvider.get(),
        sharedPreferencesProvider.get(),
        gsonProvider.get(),
        analyticsDatabaseProvider.get());
  }

  public static AnalyticsFactory create(
      ProxiModule module,
      Provider<Transport> transportProvider,
      Provider<Clock> clockProvider,
      Provider<HandlerManager> handlerManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsDatabase> analyticsDatabaseProvider) {
    return new AnalyticsFactory(
        module,
        transportProvider,
        clockProvider,
        handlerManagerProvider,
        sharedPreferencesProvider,
        gsonProvider,
        analyticsDatabaseProvider);
  }

  public static AnalyticsTracker proxyAnalyticsTracker(
      ProxiModule instance,
      Transport transport,
      Clock clock,
      HandlerManager handlerManager,
      SharedPreferences sharedPreferences,
      Gson gson,
      AnalyticsDatabase analyticsDatabase) {
    // No provider is consulted here; the given objects go straight to the module in this parameter
    // order.
    return Preconditions.checkNotNull(
        instance.analyticsTracker(
            transport, clock, handlerManager, sharedPreferences, gson, analyticsDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
