/*
 * Dagger factory that builds a LeafletPresenter from eleven providers, one per constructor
 * argument. The providers are only stored at construction; get delegates to newLeafletPresenter,
 * which calls every provider again each time. As a result, each request yields a new presenter,
 * and whether its dependencies are shared depends on how each Provider is scoped.
 * createLeafletPresenter performs the same construction from ready instances, without providers,
 * for callers that already hold them. The argument order in both paths mirrors the
 * LeafletPresenter constructor, so adding or reordering a dependency means changing the fields,
 * this constructor and both construction methods together.
 */
package pl.brilevio.kuponi.ui.leaflet;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.brilevio.kuponi.ads.AdBanner;
import pl.brilevio.kuponi.storage.ConnectivityChecker;
import pl.brilevio.kuponi.data.analytics.sink.CompositeSink;
import pl.brilevio.kuponi.prefs.app.LeafletPrefs;
import pl.brilevio.kuponi.ui.leaflet.ads.AdPageMerger;
import pl.brilevio.kuponi.ui.leaflet.model.LeafletItemGroup;
import pl.brilevio.kuponi.ui.leaflet.tracking.LeafletPageTracker;
import pl.brilevio.kuponi.user.expiry.ItemUpdateChecker;
import pl.brilevio.utils.scheduling.SchedulerProvider;

public final class LeafletPresenterFactory implements Factory<LeafletPresenter> {
  /**
   * Held for the factory's whole life and queried only when a presenter is built, never during
   * construction.
   */
  private Provider<LeafletItemGroup> preparedLeafletProvider;

  private Provider<SchedulerProvider> schedulersProvider;

  private Provider<LeafletDateFormatter> dateFormatterProvider;

  private Provider<ItemUpdateChecker> updateCheckerProvider;

  /**
   * Wiring follows constructor argument order; leafletAdMergerProvider supplies the AdPageMerger.
   */
  private Provider<LeafletPageTracker> pageTrackerProvider;

  private Provider<LeafletPrefs> leafletPrefsProvider;

  private Provider<ConnectivityChecker> accountCheckerProvider;

  private Provider<LeafletLoader> leafletLoaderProvider;

  private Provider<CompositeSink> eventBusProvider;

  private Provider<AdBanner> adBannerProvider;

  private Provider<AdPageMerger> leafletAdMergerProvider;

  /**
   * Each argument is stored unchanged; nothing is resolved here, so a provider that fails only
   * fails later, inside get.
   */
  public LeafletPresenterFactory(Provider<LeafletItemGroup> preparedLeafletProvider,
                                 Provider<SchedulerProvider> schedulersProvider,
                                 Provider<LeafletDateFormatter> dateFormatterProvider,
                                 Provider<ItemUpdateChecker> updateCheckerProvider,
                                 Provider<LeafletPageTracker> pageTrackerProvider,
                                 Provider<LeafletPrefs> leafletPrefsProvider,
                                 Provider<ConnectivityChecker> accountCheckerProvider,
                                 Provider<LeafletLoader> leafletLoaderProvider,
                                 Provider<CompositeSink> eventBusProvider,
                                 Provider<AdBanner> adBannerProvider,
                                 Provider<AdPageMerger> leafletAdMergerProvider) {
    this.preparedLeafletProvider = preparedLeafletProvider;
    this.schedulersProvider = schedulersProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.updateCheckerProvider = updateCheckerProvider;
    this.pageTrackerProvider = pageTrackerProvider;
    this.leafletPrefsProvider = leafletPrefsProvider;
    this.accountCheckerProvider = accountCheckerProvider;
    this.leafletLoaderProvider = leafletLoaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.adBannerProvider = adBannerProvider;
    this.leafletAdMergerProvider = leafletAdMergerProvider;
  }

  @Override
  public LeafletPresenter get() {
    return newLeafletPresenter();
  }

  /**
   * The providers are called here in constructor order, so any work a provider does on get also
   * runs in that order, once per presenter built.
   */
  public LeafletPresenter newLeafletPresenter() {
    return
            new LeafletPresenter(
                    preparedLeafletProvider.get(),
                    schedulersProvider.get(),
                    dateFormatterProvider.get(),
                    updateCheckerProvider.get(),
                    pageTrackerProvider.get(),
                    leafletPrefsProvider.get(),
                    accountCheckerProvider.get(),
                    leafletLoaderProvider.get(),
                    eventBusProvider.get(),
                    adBannerProvider.get(),
                    leafletAdMergerProvider.get());
  }

  /**
   * Static variant for callers that already hold the instances: viewTimer is the
   * LeafletPageTracker and adPageMerger is the AdPageMerger, passed in the same positions the
   * constructor expects.
   */
  public static LeafletPresenter createLeafletPresenter(LeafletItemGroup preparedLeaflet,
                                                        SchedulerProvider schedulers,
                                                        LeafletDateFormatter dateFormatter,
                                                        ItemUpdateChecker updateChecker,
                                                        LeafletPageTracker viewTimer,
                                                        LeafletPrefs leafletPrefs,
                                                        ConnectivityChecker accountChecker,
                                                        LeafletLoader leafletLoader,
                                                        CompositeSink eventBus,
                                                        AdBanner adBanner,
                                                        AdPageMerger adPageMerger) {
    return
            new LeafletPresenter(
                    preparedLeaflet,
                    schedulers,
                    dateFormatter,
                    updateChecker,
                    viewTimer,
                    leafletPrefs,
                    accountChecker,
                    leafletLoader,
                    eventBus,
                    adBanner,
                    adPageMerger);
  }
}
