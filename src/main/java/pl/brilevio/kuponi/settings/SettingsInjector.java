/*
 * Assigns the three package-private fields of SettingsJobIntentService. The fetcher arrives as
 * Object and is cast, so passing anything other than a SettingsFetcher fails with
 * ClassCastException.
 */
package pl.brilevio.kuponi.settings;

import pl.brilevio.kuponi.brand.BrandStore;

public final class SettingsInjector {
  public static void injectSettingsFetcher(
      SettingsJobIntentService instance, Object settingsFetcher) {
    instance.settingsFetcher = (SettingsFetcher) settingsFetcher;
  }

  public static void injectBrandRepository(
      SettingsJobIntentService instance, BrandStore brandRepository) {
    instance.brandRepository = brandRepository;
  }

  public static void injectRateAppSettings(
      SettingsJobIntentService instance, RateAppSettingsProvider rateAppSettings) {
    instance.rateAppSettings = rateAppSettings;
  }
}
