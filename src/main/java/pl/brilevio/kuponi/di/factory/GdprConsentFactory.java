/*
 * Factory for `AdRequestFactory`. It resolves a `ConsentCheck` and hands it to
 * `GdprModule.provideGdprConsent`, so ad requests are built with the user's consent state
 * available.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.support.AdRequestFactory;
import pl.brilevio.kuponi.ui.gdpr.ConsentCheck;

public final class GdprConsentFactory implements Factory<AdRequestFactory> {
  private GdprModule module;

  private Provider<ConsentCheck> consentCheckProvider;

  public GdprConsentFactory(GdprModule module, Provider<ConsentCheck> consentCheckProvider) {
    this.module = module;
    this.consentCheckProvider = consentCheckProvider;
  }

  @Override
  public AdRequestFactory get() {
    // Consent is resolved on every call, and a null result throws `NullPointerException` instead
    // of being returned.
    return Preconditions.checkNotNull(
        module.provideGdprConsent(consentCheckProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Direct static call into the module with no null check.
   */
  public static AdRequestFactory proxyProvideGdprConsent(GdprModule instance,
      ConsentCheck consentCheck) {
    return instance.provideGdprConsent(consentCheck);
  }
}
