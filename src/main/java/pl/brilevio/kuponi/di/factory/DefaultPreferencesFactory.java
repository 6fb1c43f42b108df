/*
 * Supplies a PreferencesWrapper over the default shared preferences of the Context that the
 * provider returns, using StorageModule.provideDefaultPreferences.
 */
package pl.brilevio.kuponi.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.brilevio.kuponi.storage.prefs.PreferencesWrapper;

public final class DefaultPreferencesFactory implements Factory<PreferencesWrapper> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  public DefaultPreferencesFactory(StorageModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesWrapper get() {
    // A new wrapper is built on each call. PreferenceManager.getDefaultSharedPreferences returns
    // the same preferences for the app's package each time, so all the wrappers read and write the
    // same stored values.
    return Preconditions.checkNotNull(module.provideDefaultPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferencesWrapper> create(StorageModule module, Provider<Context> contextProvider) {
    return new DefaultPreferencesFactory(module, contextProvider);
  }
}
