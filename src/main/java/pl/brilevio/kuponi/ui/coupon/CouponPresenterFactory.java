package pl.brilevio.kuponi.ui.coupon;

import pl.brilevio.kuponi.ads.AdBanner;
import pl.brilevio.kuponi.network.ConnectivityChecker;
import pl.brilevio.kuponi.data.BrandVisitCounter;
import pl.brilevio.kuponi.data.analytics.sink.CompositeSink;
import pl.brilevio.kuponi.data.communication.BrandRepository;
import pl.brilevio.kuponi.data.communication.KuponiService;
import pl.brilevio.kuponi.data.model.item.properties.StandardCouponItem;
import pl.brilevio.kuponi.support.AdRequestFactory;
import pl.brilevio.utils.scheduling.SchedulerProvider;

/**
 * Builds a new CouponPresenter on each call, reading each dependency from its provider at that
 * moment.
 */
public final class CouponPresenterFactory implements b.a.b_2 {

  private javax.a.a_2<SchedulerProvider> schedulersProvider;
  private javax.a.a_2<BrandVisitCounter> redeemHistoryProvider;
  private javax.a.a_2<ConnectivityChecker> networkStateProvider;
  private javax.a.a_2<KuponiService> serviceProvider;
  private javax.a.a_2<CouponPolicy> counterProvider;
  private javax.a.a_2<BrandRepository> brandRepositoryProvider;
  private javax.a.a_2<CompositeSink> eventTrackerProvider;
  private javax.a.a_2<AdRequestFactory> couponDetailsProvider;
  private javax.a.a_2<StandardCouponItem> couponItemProvider;
  private javax.a.a_2<Long> couponIdProvider;
  /**
   * Supplies the AdBanner passed as codeObservable.
   */
  private javax.a.a_2<AdBanner> codeMapperProvider;

  @Override
  public Object b() {
    return create();
  }

  /**
   * The arguments follow newInstance's order, not the field order: counter comes before service,
   * and the AdBanner before couponItem.
   */
  public CouponPresenter create() {
    return newInstance(
        schedulersProvider.b(),
        redeemHistoryProvider.b(),
        networkStateProvider.b(),
        counterProvider.b(),
        serviceProvider.b(), brandRepositoryProvider.b(),
        eventTrackerProvider.b(),
        couponDetailsProvider.b(),
        codeMapperProvider.b(),
        couponItemProvider
            .b(),
        couponIdProvider.b());
  }

  /**
   * Parameter order matches the CouponPresenter constructor exactly.
   */
  public static CouponPresenter newInstance(SchedulerProvider schedulers,
                                            BrandVisitCounter redeemHistory,
                                            ConnectivityChecker networkState,
                                            CouponPolicy counter,
                                            KuponiService service,
                                            BrandRepository brandRepository,
                                            CompositeSink eventTracker,
                                            AdRequestFactory couponDetails,
                                            AdBanner codeObservable,
                                            StandardCouponItem couponItem,
                                            Long couponId) {
    return new CouponPresenter(schedulers, redeemHistory, networkState, counter, service,
        brandRepository, eventTracker,
        couponDetails, codeObservable, couponItem, couponId);
  }
}
