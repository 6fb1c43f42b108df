/*
 * Factory for `GdprPolicy`: it resolves `GdprPrefs` and lets `GdprModule.provideGdprPresenter`
 * wrap them in a new policy.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.prefs.GdprPrefs;
import pl.brilevio.kuponi.ui.gdpr.GdprPolicy;

public final class GdprPresenterModule implements Factory<GdprPolicy> {
  private GdprModule module;

  private Provider<GdprPrefs> gdprPrefsProvider;

  public GdprPresenterModule(GdprModule module, Provider<GdprPrefs> gdprPrefsProvider) {
    this.module = module;
    this.gdprPrefsProvider = gdprPrefsProvider;
  }

  @Override
  public GdprPolicy get() {
    // A fresh policy is built on each call; a null module result throws `NullPointerException`.
    return Preconditions.checkNotNull(
        module.provideGdprPresenter(gdprPrefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Bypasses the provider and the null check.
   */
  public static GdprPolicy proxyProvideGdprPresenter(GdprModule instance, GdprPrefs gdprPrefs) {
    return instance.provideGdprPresenter(gdprPrefs);
  }
}
