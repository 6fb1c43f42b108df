/*
 * Builds BrandItemsPresenter instances from injected Providers, one for each constructor argument.
 * The constructor only stores the providers. get delegates to createPresenter, which calls each
 * provider's get at that moment, so every presenter receives whatever each provider returns then.
 * newInstance is a static path that skips providers and takes ready values, and
 * BrandItemsComponentImpl uses it. All three paths pass arguments in the presenter constructor's
 * order, so that order must stay in step with the constructor.
 */
package pl.brilevio.kuponi.ui.brandItems.standard;

import javax.inject.Provider;

import dagger.internal.Factory;

import pl.brilevio.kuponi.storage.ConnectivityChecker;
import pl.brilevio.kuponi.data.BrandNotificationManager;
import pl.brilevio.kuponi.data.BrandVisitCounter;
import pl.brilevio.kuponi.data.analytics.sink.CompositeSink;
import pl.brilevio.kuponi.data.communication.KuponiService;
import pl.brilevio.kuponi.data.model.item.BrandItemsConverter;
import pl.brilevio.kuponi.ui.nps.NpsPromptPolicy;
import pl.brilevio.kuponi.user.expiry.ItemUpdateChecker;
import pl.brilevio.utils.scheduling.SchedulerProvider;

/**
 * It implements the raw Factory type, which is why get returns Object instead of
 * BrandItemsPresenter.
 */
public final class BrandItemsPresenter_Factory implements Factory {
    private Provider<SchedulerProvider> schedulersProvider;
    private Provider<BrandVisitCounter> visitCounterProvider;
    private Provider<KuponiService> serviceProvider;
    private Provider<BrandItemsConverter> converterProvider;
    private Provider<BrandNotificationManager> notificationManagerProvider;

    private Provider<ItemUpdateChecker> updateCheckerProvider;

    private Provider<ConnectivityChecker> connectivityProvider;
    private Provider<CompositeSink> eventLoggerProvider;
    private Provider<NpsPromptPolicy> npsPolicyProvider;
    private Provider<RandomIndexGenerator> randomGeneratorProvider;
    private Provider<ItemListFactory> adsConfigProvider;
    private Provider<BrandItemsParams> paramsProvider;

    /**
     * Providers are stored without null checks and are not called here; a null provider fails only
     * when createPresenter runs.
     */
    public BrandItemsPresenter_Factory(Provider<SchedulerProvider> schedulersProvider,
                                       Provider<BrandVisitCounter> visitCounterProvider,
                                       Provider<KuponiService> serviceProvider,
                                       Provider<BrandItemsConverter> converterProvider,
                                       Provider<BrandNotificationManager> notificationManagerProvider,
                                       Provider<ItemUpdateChecker> updateCheckerProvider,
                                       Provider<ConnectivityChecker> connectivityProvider,
                                       Provider<CompositeSink> eventLoggerProvider,
                                       Provider<NpsPromptPolicy> npsPolicyProvider,
                                       Provider<RandomIndexGenerator> randomGeneratorProvider,
                                       Provider<ItemListFactory> adsConfigProvider,
                                       Provider<BrandItemsParams> paramsProvider) {
        this.schedulersProvider = schedulersProvider;
        this.visitCounterProvider = visitCounterProvider;
        this.serviceProvider = serviceProvider;
        this.converterProvider = converterProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.updateCheckerProvider = updateCheckerProvider;
        this.connectivityProvider = connectivityProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.npsPolicyProvider = npsPolicyProvider;
        this.randomGeneratorProvider = randomGeneratorProvider;
        this.adsConfigProvider = adsConfigProvider;
        this.paramsProvider = paramsProvider;
    }

    /**
     * Raw-typed entry point; callers that need the typed result can call createPresenter directly.
     */
    @Override
    public Object get() {
        return this.createPresenter();
    }

    /**
     * Each call builds a new presenter and asks every provider once, left to right in argument
     * order.
     */
    public BrandItemsPresenter createPresenter() {
        return new BrandItemsPresenter(schedulersProvider.get(), visitCounterProvider.get(), serviceProvider.get(), converterProvider.get(), notificationManagerProvider.get(), updateCheckerProvider.get(), connectivityProvider.get(), eventLoggerProvider.get(), npsPolicyProvider.get(), randomGeneratorProvider.get(), adsConfigProvider.get(), paramsProvider.get());
    }

    /**
     * Arguments keep the constructor's order; sortedItemsFactory becomes the presenter's adsConfig
     * field and random becomes randomGenerator.
     */
    public static BrandItemsPresenter newInstance(SchedulerProvider schedulerProvider, BrandVisitCounter visitCounter, KuponiService service, BrandItemsConverter converter, BrandNotificationManager notificationManager, ItemUpdateChecker updateChecker, ConnectivityChecker connectivityChecker, CompositeSink eventLogger, NpsPromptPolicy npsPolicy, RandomIndexGenerator random, ItemListFactory sortedItemsFactory, BrandItemsParams brandItemsParams) {
        return new BrandItemsPresenter(schedulerProvider, visitCounter, service, converter, notificationManager, updateChecker, connectivityChecker, eventLogger, npsPolicy, random, sortedItemsFactory, brandItemsParams);
    }
}
