package pl.brilevio.kuponi.ui.brandItems.unpacked;

import pl.brilevio.kuponi.data.BrandNotificationManager;
import pl.brilevio.kuponi.data.BrandVisitCounter;
import pl.brilevio.kuponi.data.analytics.sink.CompositeSink;
import pl.brilevio.kuponi.data.communication.BrandRepository;
import pl.brilevio.kuponi.data.communication.KuponiService;
import pl.brilevio.kuponi.data.model.UnpackedBrand;
import pl.brilevio.kuponi.data.model.item.BrandItemsConverter;
import pl.brilevio.kuponi.user.expiry.BrandUpdateChecker;
import pl.brilevio.kuponi.user.expiry.ItemUpdateChecker;
import pl.brilevio.utils.scheduling.SchedulerProvider;

/**
 * Each request builds a new presenter from values taken from the providers.
 */
public final class UnpackedBrandPresenter_Factory implements b.a.b_2 {
    private javax.a.a_2<SchedulerProvider> schedulersProvider;
    private javax.a.a_2<BrandVisitCounter> dataProvider;
    private javax.a.a_2<KuponiService> serviceProvider;
    private javax.a.a_2<BrandRepository> communicationProvider;
    private javax.a.a_2<BrandItemsConverter> converterProvider;
    private javax.a.a_2<ItemUpdateChecker> userBrandsProvider;
    private javax.a.a_2<BrandNotificationManager> cacheProvider;
    private javax.a.a_2<CompositeSink> eventBusProvider;
    private javax.a.a_2<UnpackedBrand> brandProvider;
    private javax.a.a_2<BrandUpdateChecker> userProvider;

    @Override
    public Object b() {
        return createPresenter();
    }

    /**
     * Provider names differ from the constructor's parameter names; the types decide which goes
     * where. For example, userBrandsProvider supplies the ItemUpdateChecker.
     */
    public UnpackedBrandPresenter createPresenter() {
        return new UnpackedBrandPresenter(
                schedulersProvider.b(),
                dataProvider.b(),
                serviceProvider.b(),
                communicationProvider.b(),
                converterProvider.b(),
                userBrandsProvider.b(),
                cacheProvider.b(),
                eventBusProvider.b(),
                brandProvider.b(),
                userProvider.b());
    }

    /**
     * Same construction as createPresenter, taking the values directly instead of through
     * providers.
     */
    public static UnpackedBrandPresenter create(SchedulerProvider scheduler, BrandVisitCounter visitCounter, KuponiService service, BrandRepository remoteSource, BrandItemsConverter converter, ItemUpdateChecker brandCheck, BrandNotificationManager cache, CompositeSink eventBus, UnpackedBrand brand, BrandUpdateChecker similarBrands) {
        return new UnpackedBrandPresenter(scheduler, visitCounter, service, remoteSource, converter, brandCheck, cache, eventBus, brand, similarBrands);
    }
}
