package pl.brilevio.kuponi.ui.brandItems.standard;

import pl.brilevio.kuponi.network.ConnectivityChecker;
import pl.brilevio.kuponi.data.BrandNotificationManager;
import pl.brilevio.kuponi.data.BrandVisitCounter;
import pl.brilevio.kuponi.data.analytics.sink.CompositeSink;
import pl.brilevio.kuponi.data.communication.KuponiService;
import pl.brilevio.kuponi.data.model.item.BrandItemsConverter;
import pl.brilevio.kuponi.ui.nps.NpsPromptPolicy;
import pl.brilevio.kuponi.user.expiry.ItemUpdateChecker;
import pl.brilevio.utils.scheduling.SchedulerProvider;

/**
 * Builds a BrandItemsPresenter from one provider per constructor argument.
 */
public final class BrandItemsPresenter_Factory implements b.a.b_2 {
    private javax.a.a_2<SchedulerProvider> resourcesProvider;
    private javax.a.a_2<BrandVisitCounter> dataStoreProvider;
    private javax.a.a_2<KuponiService> serviceProvider;
    private javax.a.a_2<BrandItemsConverter> converterProvider;
    private javax.a.a_2<BrandNotificationManager> favouritesRepositoryProvider;

    private javax.a.a_2<ItemUpdateChecker> trackerProvider;

    private javax.a.a_2<ConnectivityChecker> connectivityProvider;
    private javax.a.a_2<CompositeSink> eventLoggerProvider;
    private javax.a.a_2<NpsPromptPolicy> npsPolicyProvider;
    private javax.a.a_2<RandomIndexGenerator> randomGeneratorProvider;
    private javax.a.a_2<ItemListFactory> adsConfigProvider;
    private javax.a.a_2<BrandItemsParams> paramsProvider;

    @Override
    public Object b() {
        return this.createPresenter();
    }

    /**
     * Arguments are positional and must follow the constructor order exactly. Swapping two of the
     * same type would still compile.
     */
    public BrandItemsPresenter createPresenter() {
        return new BrandItemsPresenter(resourcesProvider.b(), dataStoreProvider.b(), serviceProvider.b(), converterProvider.b(), favouritesRepositoryProvider.b(), trackerProvider.b(), connectivityProvider.b(), eventLoggerProvider.b(), npsPolicyProvider.b(), randomGeneratorProvider.b(), adsConfigProvider.b(), paramsProvider.b());
    }

    /**
     * Same positional order as the constructor. BrandItemsComponentImpl calls this directly.
     */
    public static BrandItemsPresenter newInstance(SchedulerProvider schedulerProvider, BrandVisitCounter dataStore, KuponiService service, BrandItemsConverter converter, BrandNotificationManager favouritesRepository, ItemUpdateChecker tracker, ConnectivityChecker connectivityChecker, CompositeSink eventLogger, NpsPromptPolicy npsPolicy, RandomIndexGenerator random, ItemListFactory sortedItemsFactory, BrandItemsParams brandItemsParams) {
        return new BrandItemsPresenter(schedulerProvider, dataStore, service, converter, favouritesRepository, tracker, connectivityChecker, eventLogger, npsPolicy, random, sortedItemsFactory, brandItemsParams);
    }
}
