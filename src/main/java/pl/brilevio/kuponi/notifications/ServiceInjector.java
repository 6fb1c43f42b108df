/*
 * Assigns the job service's package-private dependency fields, each static method setting exactly
 * one field on the given service.
 */
package pl.brilevio.kuponi.notifications;

import pl.brilevio.kuponi.utils.time.Clock2;

public final class ServiceInjector {

  public static void injectTimeChecker(NewBrandsContentCheckJobIntentService service,
      DaytimeChecker timeChecker) {
    service.timeChecker = timeChecker;
  }

  public static void injectBrandStore(NewBrandsContentCheckJobIntentService service,
      Clock2 brandStore) {
    service.brandStore = brandStore;
  }

  public static void injectFetcher(NewBrandsContentCheckJobIntentService service, BrandsFetcher fetcher) {
    service.fetcher = fetcher;
  }
}
