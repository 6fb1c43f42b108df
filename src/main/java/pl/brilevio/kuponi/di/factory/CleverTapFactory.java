/*
 * Supplies the CleverTapProfile by resolving the Application and the ConsentCheck and passing them
 * to AnalyticsModule.provideCleverTap. get() goes through the null check. proxyProvideCleverTap
 * calls the module with objects it is given and returns the result unchecked.
 */
package pl.brilevio.kuponi.di.factory;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.brilevio.kuponi.data.analytics.CleverTapProfile;
import pl.brilevio.kuponi.ui.gdpr.ConsentCheck;

public final class CleverTapFactory implements Factory<CleverTapProfile> {
  private final AnalyticsModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ConsentCheck> consentCheckProvider;

  public CleverTapFactory(
      AnalyticsModule module,
      Provider<Application> applicationProvider,
      Provider<ConsentCheck> consentCheckProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.consentCheckProvider = consentCheckProvider;
  }

  @Override
  public CleverTapProfile get() {
    // The consent flag is read once inside provideCleverTap, so a profile from an earlier get()
    // keeps the value it was built with. If the CleverTap metadata or permissions are missing, an
    // empty profile is returned instead of an exception.
    return Preconditions.checkNotNull(
        module.provideCleverTap(applicationProvider.get(), consentCheckProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CleverTapProfile proxyProvideCleverTap(
      AnalyticsModule instance, Application application, ConsentCheck consentCheck) {
    return instance.provideCleverTap(application, consentCheck);
  }

  public static Factory<CleverTapProfile> create(
      AnalyticsModule module,
      Provider<Application> applicationProvider,
      Provider<ConsentCheck> consentCheckProvider) {
    return new CleverTapFactory(module, applicationProvider, consentCheckProvider);
  }
}
