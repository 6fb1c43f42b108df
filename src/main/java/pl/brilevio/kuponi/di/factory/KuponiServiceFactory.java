/*
 * This factory is the third link of the network chain. A ServiceHolder from the provider goes to
 * CommunicationModule2.provideService, which returns that holder's KuponiService.
 * ServiceHolderFactory in this package builds such holders, and ApiClientFactory takes a
 * Provider<KuponiService> as its input.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.data.communication.KuponiService;
import pl.brilevio.kuponi.data.communication.ServiceHolder;

/**
 * Supplies KuponiService taken from the ServiceHolder the provider returns. Nothing is cached
 * here, so any sharing depends on that provider.
 */
public final class KuponiServiceFactory implements Factory<KuponiService> {
    private final CommunicationModule2 module;
    private final Provider<ServiceHolder> serviceHolderProvider;

    public KuponiServiceFactory(CommunicationModule2 communicationModule2, Provider<ServiceHolder> provider) {
        this.module = communicationModule2;
        this.serviceHolderProvider = provider;
    }

    @Override
    public KuponiService get() {
        return provideService();
    }

    public KuponiService provideService() {
        // The holder is requested before the module is called. If the holder yields a null
        // service, checkNotNull throws NullPointerException with the message shown.
        return Preconditions.checkNotNull(this.module.provideService(this.serviceHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<KuponiService> create(CommunicationModule2 communicationModule2, Provider<ServiceHolder> provider) {
        return new KuponiServiceFactory(communicationModule2, provider);
    }
}
