/*
 * Builds a BrandRepository on each get(). It asks the KuponiService provider for a service and
 * hands it to CommunicationModule2.createApiClient, which wraps the service in a new repository.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.data.communication.BrandRepository;
import pl.brilevio.kuponi.data.communication.KuponiService;

public final class ApiClientFactory implements Factory<BrandRepository> {
    private final CommunicationModule2 module;
    private final Provider<KuponiService> serviceProvider;

    public ApiClientFactory(CommunicationModule2 communicationModule2, Provider<KuponiService> provider) {
        this.module = communicationModule2;
        this.serviceProvider = provider;
    }

    @Override
    public BrandRepository get() {
        return provideApiClient();
    }

    public BrandRepository provideApiClient() {
        // The service is fetched from the provider on every call. A null repository from the
        // module makes checkNotNull throw NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.createApiClient(this.serviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that wires a module and a service provider into a factory; it does no
     * validation of either argument.
     */
    public static Factory<BrandRepository> create(CommunicationModule2 communicationModule2, Provider<KuponiService> provider) {
        return new ApiClientFactory(communicationModule2, provider);
    }
}
