/*
 * Builds CouponPresenter instances for dependency injection from eleven providers, one per
 * constructor argument. The constructor only stores the providers, and nothing is read from them
 * until create runs. Each create call reads every provider once and passes the values through
 * newInstance to the constructor, so each call builds a new presenter. newInstance also lets code
 * build a presenter from plain values without any providers.
 */
package pl.brilevio.kuponi.ui.coupon;

import javax.inject.Provider;

import dagger.internal.Factory;

import pl.brilevio.kuponi.ads.AdBanner;
import pl.brilevio.kuponi.storage.ConnectivityChecker;
import pl.brilevio.kuponi.data.BrandVisitCounter;
import pl.brilevio.kuponi.data.analytics.sink.CompositeSink;
import pl.brilevio.kuponi.data.communication.BrandRepository;
import pl.brilevio.kuponi.data.communication.KuponiService;
import pl.brilevio.kuponi.data.model.item.properties.StandardCouponItem;
import pl.brilevio.kuponi.support.AdRequestFactory;
import pl.brilevio.utils.scheduling.SchedulerProvider;

/**
 * Implements the raw Factory type, so get returns Object and callers cast the result, as the
 * fragment injector does.
 */
public final class CouponPresenterFactory implements Factory {

  private Provider<SchedulerProvider> schedulersProvider;
  private Provider<BrandVisitCounter> visitCounterProvider;
  private Provider<ConnectivityChecker> networkStateProvider;
  private Provider<KuponiService> serviceProvider;
  private Provider<CouponPolicy> couponPolicyProvider;
  private Provider<BrandRepository> brandRepositoryProvider;
  private Provider<CompositeSink> eventTrackerProvider;
  private Provider<AdRequestFactory> adRequestFactoryProvider;
  private Provider<StandardCouponItem> couponItemProvider;
  private Provider<Long> couponIdProvider;
  /**
   * Supplies the AdBanner passed as adBanner.
   */
  private Provider<AdBanner> adBannerProvider;

  /**
   * Only stores the providers and asks none of them for a value, so bindings behind them can still
   * be unready at this point.
   */
  public CouponPresenterFactory(Provider<SchedulerProvider> schedulersProvider,
                                Provider<BrandVisitCounter> visitCounterProvider,
                                Provider<ConnectivityChecker> networkStateProvider,
                                Provider<KuponiService> serviceProvider,
                                Provider<CouponPolicy> couponPolicyProvider,
                                Provider<BrandRepository> brandRepositoryProvider,
                                Provider<CompositeSink> eventTrackerProvider,
                                Provider<AdRequestFactory> adRequestFactoryProvider,
                                Provider<StandardCouponItem> couponItemProvider,
                                Provider<Long> couponIdProvider,
                                Provider<AdBanner> adBannerProvider) {
    this.schedulersProvider = schedulersProvider;
    this.visitCounterProvider = visitCounterProvider;
    this.networkStateProvider = networkStateProvider;
    this.serviceProvider = serviceProvider;
    this.couponPolicyProvider = couponPolicyProvider;
    this.brandRepositoryProvider = brandRepositoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.adRequestFactoryProvider = adRequestFactoryProvider;
    this.couponItemProvider = couponItemProvider;
    this.couponIdProvider = couponIdProvider;
    this.adBannerProvider = adBannerProvider;
  }

  /**
   * Delegates to create, so each get also builds a new presenter instead of returning a cached
   * one.
   */
  @Override
  public Object get() {
    return create();
  }

  /**
   * The arguments follow newInstance's order, not the field order: couponPolicy comes before service,
   * and the AdBanner before couponItem.
   */
  public CouponPresenter create() {
    // Each provider's get is called once per create. The coupon item it returns must be non-null,
    // because the presenter constructor reads its brand id.
    return newInstance(
        schedulersProvider.get(),
        visitCounterProvider.get(),
        networkStateProvider.get(),
        couponPolicyProvider.get(),
        serviceProvider.get(), brandRepositoryProvider.get(),
        eventTrackerProvider.get(),
        adRequestFactoryProvider.get(),
        adBannerProvider.get(),
        couponItemProvider
            .get(),
        couponIdProvider.get());
  }

  /**
   * Takes its arguments in exactly the order of the presenter constructor and forwards them
   * unchanged.
   */
  public static CouponPresenter newInstance(SchedulerProvider schedulers,
                                            BrandVisitCounter visitCounter,
                                            ConnectivityChecker networkState,
                                            CouponPolicy couponPolicy,
                                            KuponiService service,
                                            BrandRepository brandRepository,
                                            CompositeSink eventTracker,
                                            AdRequestFactory adRequestFactory,
                                            AdBanner adBanner,
                                            StandardCouponItem couponItem,
                                            Long couponId) {
    return new CouponPresenter(schedulers, visitCounter, networkState, couponPolicy, service,
        brandRepository, eventTracker,
        adRequestFactory, adBanner, couponItem, couponId);
  }
}
