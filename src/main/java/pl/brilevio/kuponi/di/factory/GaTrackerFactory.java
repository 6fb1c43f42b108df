/*
 * Supplies the Google Analytics Tracker by resolving the Application and the ConsentCheck and
 * passing them to AnalyticsModule.provideGaTracker.
 */
package pl.brilevio.kuponi.di.factory;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.brilevio.kuponi.ui.gdpr.ConsentCheck;

public final class GaTrackerFactory implements Factory<Tracker> {
  private final AnalyticsModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ConsentCheck> consentCheckProvider;

  public GaTrackerFactory(
      AnalyticsModule module,
      Provider<Application> applicationProvider,
      Provider<ConsentCheck> consentCheckProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.consentCheckProvider = consentCheckProvider;
  }

  @Override
  public Tracker get() {
    // Each call builds a new tracker from the global config and reads the consent flag again. A
    // tracker made before consent changed keeps its old settings for advertising-ID collection and
    // IP anonymization. A null result raises a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGaTracker(applicationProvider.get(), consentCheckProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Tracker> create(
      AnalyticsModule module,
      Provider<Application> applicationProvider,
      Provider<ConsentCheck> consentCheckProvider) {
    return new GaTrackerFactory(module, applicationProvider, consentCheckProvider);
  }
}
