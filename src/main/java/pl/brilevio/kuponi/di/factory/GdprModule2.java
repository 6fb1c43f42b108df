/*
 * Factory for `ConsentCheck`. It resolves `GdprPrefs` and returns it through
 * `GdprModule.provideGdprBinding`, which makes the consent check and the GDPR prefs one object.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.prefs.GdprPrefs;
import pl.brilevio.kuponi.ui.gdpr.ConsentCheck;

public final class GdprModule2 implements Factory<ConsentCheck> {
  private final GdprModule module;

  private final Provider<GdprPrefs> gdprPrefsProvider;

  public GdprModule2(GdprModule module, Provider<GdprPrefs> gdprPrefsProvider) {
    this.module = module;
    this.gdprPrefsProvider = gdprPrefsProvider;
  }

  @Override
  public ConsentCheck get() {
    // Resolves the prefs each call; a null from the module throws `NullPointerException` with this
    // message.
    return Preconditions.checkNotNull(
        module.provideGdprBinding(gdprPrefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConsentCheck> create(GdprModule module,
      Provider<GdprPrefs> gdprPrefsProvider) {
    return new GdprModule2(module, gdprPrefsProvider);
  }

  /**
   * Static path that calls the module directly and skips the null check.
   */
  public static ConsentCheck proxyProvideGdprBinding(GdprModule instance,
      GdprPrefs gdprPrefs) {
    return instance.provideGdprBinding(gdprPrefs);
  }
}
