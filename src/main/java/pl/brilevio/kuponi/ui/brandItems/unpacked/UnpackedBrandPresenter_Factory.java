/*
 * Builds an UnpackedBrandPresenter for Dagger from ten providers, one per constructor parameter.
 * get and createPresenter read every provider again on each call and build a new presenter each
 * time. The static create builds one from ready values in the same argument order. That order must
 * match the presenter's constructor, which takes the scheduler provider first and the
 * similar-brands tracker last.
 */
package pl.brilevio.kuponi.ui.brandItems.unpacked;

import javax.inject.Provider;

import dagger.internal.Factory;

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

public final class UnpackedBrandPresenter_Factory implements Factory {
    private Provider<SchedulerProvider> schedulersProvider;
    private Provider<BrandVisitCounter> visitCounterProvider;
    private Provider<KuponiService> serviceProvider;
    private Provider<BrandRepository> brandRepositoryProvider;
    private Provider<BrandItemsConverter> converterProvider;
    private Provider<ItemUpdateChecker> updateCheckerProvider;
    private Provider<BrandNotificationManager> notificationManagerProvider;
    private Provider<CompositeSink> eventBusProvider;
    private Provider<UnpackedBrand> brandProvider;
    private Provider<BrandUpdateChecker> brandUpdateCheckerProvider;

    /**
     * Providers are only stored here; nothing is fetched from them until get or createPresenter is
     * called.
     */
    public UnpackedBrandPresenter_Factory(Provider<SchedulerProvider> schedulersProvider, Provider<BrandVisitCounter> visitCounterProvider, Provider<KuponiService> serviceProvider, Provider<BrandRepository> brandRepositoryProvider, Provider<BrandItemsConverter> converterProvider, Provider<ItemUpdateChecker> updateCheckerProvider, Provider<BrandNotificationManager> notificationManagerProvider, Provider<CompositeSink> eventBusProvider, Provider<UnpackedBrand> brandProvider, Provider<BrandUpdateChecker> brandUpdateCheckerProvider) {
        this.schedulersProvider = schedulersProvider;
        this.visitCounterProvider = visitCounterProvider;
        this.serviceProvider = serviceProvider;
        this.brandRepositoryProvider = brandRepositoryProvider;
        this.converterProvider = converterProvider;
        this.updateCheckerProvider = updateCheckerProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.eventBusProvider = eventBusProvider;
        this.brandProvider = brandProvider;
        this.brandUpdateCheckerProvider = brandUpdateCheckerProvider;
    }

    /**
     * The raw Factory type makes this return Object; createPresenter gives the typed result.
     */
    @Override
    public Object get() {
        return createPresenter();
    }

    /**
     * Each provider supplies the constructor argument of its type.
     */
    public UnpackedBrandPresenter createPresenter() {
        // Each argument is matched to a constructor parameter by position, so the providers must
        // stay in the constructor's type order, with the ItemUpdateChecker sixth and the
        // UnpackedBrand ninth.
        return new UnpackedBrandPresenter(
                schedulersProvider.get(),
                visitCounterProvider.get(),
                serviceProvider.get(),
                brandRepositoryProvider.get(),
                converterProvider.get(),
                updateCheckerProvider.get(),
                notificationManagerProvider.get(),
                eventBusProvider.get(),
                brandProvider.get(),
                brandUpdateCheckerProvider.get());
    }

    /**
     * Builds a presenter from values instead of providers; parameter names here differ from the
     * presenter's fields (brandCheck becomes updateChecker and cache becomes notificationManager),
     * and position alone decides the mapping.
     */
    public static UnpackedBrandPresenter create(SchedulerProvider scheduler, BrandVisitCounter visitCounter, KuponiService service, BrandRepository remoteSource, BrandItemsConverter converter, ItemUpdateChecker brandCheck, BrandNotificationManager cache, CompositeSink eventBus, UnpackedBrand brand, BrandUpdateChecker similarBrands) {
        return new UnpackedBrandPresenter(scheduler, visitCounter, service, remoteSource, converter, brandCheck, cache, eventBus, brand, similarBrands);
    }
}
