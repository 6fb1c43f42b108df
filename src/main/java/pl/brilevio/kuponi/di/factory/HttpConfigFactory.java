/*
 * Supplies the ApiConfig at the head of the network chain. It takes no inputs, and
 * CommunicationModule2.provideHttpConfig returns a fresh ApiConfig on each get().
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.brilevio.kuponi.data.communication.ApiConfig;

public final class HttpConfigFactory implements Factory<ApiConfig> {
    private final CommunicationModule2 module;

    public HttpConfigFactory(CommunicationModule2 communicationModule2) {
        this.module = communicationModule2;
    }

    @Override
    public ApiConfig get() {
        return provideHttpConfig();
    }

    public ApiConfig provideHttpConfig() {
        // A null config from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideHttpConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApiConfig> create(CommunicationModule2 communicationModule2) {
        return new HttpConfigFactory(communicationModule2);
    }
}
