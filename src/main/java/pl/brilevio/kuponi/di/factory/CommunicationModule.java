/*
 * Factory for `GdprPrefs`: it resolves a `Context` and lets `GdprModule.provideGdprPrefs` build
 * prefs backed by the "GdprPrefs" file.
 */
package pl.brilevio.kuponi.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.prefs.GdprPrefs;

public final class CommunicationModule implements Factory<GdprPrefs> {
  private final GdprModule module;
  private final Provider<Context> contextProvider;

  public CommunicationModule(GdprModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override public GdprPrefs get() {
      // A new `GdprPrefs` is built on each call; a null from the module fails fast with
      // `NullPointerException`.
      return Preconditions.checkNotNull(
              module.provideGdprPrefs(contextProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GdprPrefs> create(GdprModule module,
      Provider<Context> contextProvider) {
    return new CommunicationModule(module, contextProvider);
  }
}
