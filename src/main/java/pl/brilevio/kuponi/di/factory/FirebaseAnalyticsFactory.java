/*
 * Supplies FirebaseAnalytics by passing the Application from its provider to
 * AnalyticsModule.provideFirebaseAnalytics, which calls FirebaseAnalytics.getInstance.
 */
package pl.brilevio.kuponi.di.factory;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AnalyticsModule module;

  private final Provider<Application> applicationProvider;

  public FirebaseAnalyticsFactory(
      AnalyticsModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // getInstance returns the process-wide singleton, so repeated get() calls yield the same
    // object even though this factory caches nothing. A null return raises a NullPointerException.
    return Preconditions.checkNotNull(module.provideFirebaseAnalytics(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseAnalytics> create(AnalyticsModule module, Provider<Application> applicationProvider) {
    return new FirebaseAnalyticsFactory(module, applicationProvider);
  }
}
