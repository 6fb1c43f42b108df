package pl.brilevio.kuponi.ui.proxi;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.brilevio.kuponi.prefs.app.AdvertisingIdPrefs;
import pl.brilevio.kuponi.ui.gdpr.ConsentCheck;

public final class ProxiInitializerFactory implements Factory<ProxiInitializer> {
  private final ProxiModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AdvertisingIdPrefs> advertisingIdPrefsProvider;

  private final Provider<ConsentCheck> consentCheckProvider;

  public ProxiInitializerFactory(
      ProxiModule module,
      Provider<Application> applicationProvider,
      Provider<AdvertisingIdPrefs> advertisingIdPrefsProvider,
      Provider<ConsentCheck> consentCheckProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.advertisingIdPrefsProvider = advertisingIdPrefsProvider;
    this.consentCheckProvider = consentCheckProvider;
  }

  @Override
  public ProxiInitializer get() {
    return Preconditions.checkNotNull(
        module.provideInitializer(
            applicationProvider.get(), advertisingIdPrefsProvider.get(), consentCheckProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Calls the module directly, without get()'s null check.
   */
  public static ProxiInitializer proxyProvideInitializer(
      ProxiModule instance,
      Application application,
      AdvertisingIdPrefs advertisingIdPrefs,
      ConsentCheck consentCheck) {
    return instance.provideInitializer(application, advertisingIdPrefs, consentCheck);
  }

  public static Factory<ProxiInitializer> create(
      ProxiModule module,
      Provider<Application> applicationProvider,
      Provider<AdvertisingIdPrefs> advertisingIdPrefsProvider,
      Provider<ConsentCheck> consentCheckProvider) {
    return new ProxiInitializerFactory(
        module, applicationProvider, advertisingIdPrefsProvider, consentCheckProvider);
  }
}
