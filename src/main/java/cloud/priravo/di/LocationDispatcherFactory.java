/*
 * Supplies a LocationDispatcher built by ProxiModule.locationDispatcher from a Context,
 * SettingsManager, SharedPreferences, Gson and LocationUpdater. Unlike most factories in this
 * package, it applies no null check, so whatever the module returns, null included, reaches the
 * caller. provideInstance resolves the five providers and delegates to proxyLocationDispatcher.
 * create wraps the constructor.
 */
package cloud.priravo.di;

import android.content.Context;
import android.content.SharedPreferences;

import cloud.priravo.sdk.location.LocationDispatcher;
import cloud.priravo.sdk.location.LocationUpdater;
import cloud.priravo.sdk.settings.SettingsManager;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationDispatcherFactory implements Factory<LocationDispatcher> {
  private final ProxiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The updater input is the type LocationUpdaterFactory supplies, and that factory also skips the
   * null check.
   */
  private final Provider<LocationUpdater> locationUpdaterProvider;

  public LocationDispatcherFactory(
      ProxiModule module,
      Provider<Context> contextProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<LocationUpdater> locationUpdaterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.locationUpdaterProvider = locationUpdaterProvider;
  }

  @Override
  public LocationDispatcher get() {
    // The providers are resolved left to right: context, settings, preferences, Gson, updater. The
    // module result is returned unchanged, so a null dispatcher shows up later at the point of
    // use, not here.
    return module.locationDispatcher(
        contextProvider.get(),
        settingsManagerProvider.get(),
        sharedPreferencesProvider.get(),
        gsonProvider.get(),
        locationUpdaterProvider.get());
  }

  public static LocationDispatcher provideInstance(
      ProxiModule module,
      Provider<Context> contextProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<LocationUpdater> locationUpdaterProvider) {
    // Mirrors get() but works from static arguments. It adds no check of its own.
    return proxyLocationDispatcher(
        module,
        contextProvider.get(),
        settingsManagerProvider.get(),
        sharedPreferencesProvider.get(),
        gsonProvider.get(),
        locationUpdaterProvider.get());
  }

  public static LocationDispatcherFactory create(
      ProxiModule module,
      Provider<Context> contextProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<LocationUpdater> locationUpdaterProvider) {
    return new LocationDispatcherFactory(
        module,
        contextProvider,
        settingsManagerProvider,
        sharedPreferencesProvider,
        gsonProvider,
        locationUpdaterProvider);
  }

  public static LocationDispatcher proxyLocationDispatcher(
      ProxiModule instance,
      Context context,
      SettingsManager settingsManager,
      SharedPreferences sharedPreferences,
      Gson gson,
      LocationUpdater locationUpdater) {
    // Returns the module's result as is; there is no Preconditions step in this class.
    return instance.locationDispatcher(
        context, settingsManager, sharedPreferences, gson, locationUpdater);
  }
}
