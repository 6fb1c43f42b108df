/*
 * Builds the CompositeSink that routes analytics events. It resolves a FirebaseAnalytics instance,
 * a Google Analytics Tracker and a CleverTapProfile from their providers and hands all three to
 * AnalyticsModule.provideAnalyticsRouter. The providers are resolved inside get(), in argument
 * order, not at construction, so creating the factory starts none of the analytics setup.
 */
package pl.brilevio.kuponi.di.factory;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.brilevio.kuponi.data.analytics.CleverTapProfile;
import pl.brilevio.kuponi.data.analytics.sink.CompositeSink;

public final class AnalyticsRouterFactory implements Factory<CompositeSink> {
  private final AnalyticsModule module;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<CleverTapProfile> cleverTapProvider;

  public AnalyticsRouterFactory(
      AnalyticsModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Tracker> trackerProvider,
      Provider<CleverTapProfile> cleverTapProvider) {
    this.module = module;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.trackerProvider = trackerProvider;
    this.cleverTapProvider = cleverTapProvider;
  }

  @Override
  public CompositeSink get() {
    // Each call builds a new CompositeSink with newly made sinks. If the CleverTapProfile holds no
    // CleverTap instance, the router gets no sink for ParamsSource events. A null result raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAnalyticsRouter(
            firebaseAnalyticsProvider.get(), trackerProvider.get(), cleverTapProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompositeSink> create(
      AnalyticsModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Tracker> trackerProvider,
      Provider<CleverTapProfile> cleverTapProvider) {
    return new AnalyticsRouterFactory(module, firebaseAnalyticsProvider, trackerProvider, cleverTapProvider);
  }
}
