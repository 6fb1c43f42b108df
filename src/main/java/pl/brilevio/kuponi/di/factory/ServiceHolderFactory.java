/*
 * Second link of the network chain. The ApiConfig from the provider goes to
 * CommunicationModule2.createServiceHolder, which reads the config's base URL and constructs a new
 * ServiceHolder with it. HttpConfigFactory produces such configs, and KuponiServiceFactory takes a
 * Provider<ServiceHolder>.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.data.communication.ApiConfig;
import pl.brilevio.kuponi.data.communication.ServiceHolder;

/**
 * Supplies ServiceHolder built from the ApiConfig the provider returns. Nothing is cached here, so
 * any sharing depends on the provider passed in.
 */
public final class ServiceHolderFactory implements Factory<ServiceHolder> {
    private final CommunicationModule2 module;
    private final Provider<ApiConfig> clientProvider;

    public ServiceHolderFactory(CommunicationModule2 communicationModule2, Provider<ApiConfig> provider) {
        this.module = communicationModule2;
        this.clientProvider = provider;
    }

    @Override
    public ServiceHolder get() {
        return provideServiceHolder();
    }

    public ServiceHolder provideServiceHolder() {
        // The config is fetched before the module runs. A null holder throws NullPointerException
        // with this message.
        return Preconditions.checkNotNull(this.module.createServiceHolder(this.clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ServiceHolder> create(CommunicationModule2 communicationModule2, Provider<ApiConfig> provider) {
        // Static entry point that wires a module and a config provider into a factory without
        // validating either.
        return new ServiceHolderFactory(communicationModule2, provider);
    }
}
