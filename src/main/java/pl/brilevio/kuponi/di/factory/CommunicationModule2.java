package pl.brilevio.kuponi.di.factory;

import pl.brilevio.kuponi.data.communication.ApiConfig;
import pl.brilevio.kuponi.data.communication.BrandRepository;
import pl.brilevio.kuponi.data.communication.KuponiService;
import pl.brilevio.kuponi.data.communication.NetworkModule;

/**
 * Network chain. ApiConfig gives the base URL to NetworkModule, which yields KuponiService, and
 * BrandRepository wraps that service.
 */
public class CommunicationModule2 {
    public ApiConfig provideHttpConfig() {
        return new ApiConfig();
    }

    public NetworkModule createServiceHolder(ApiConfig config) {
        // The base URL is read once, when the holder is constructed.
        return new NetworkModule(config.getBaseUrl());
    }

    public KuponiService provideService(NetworkModule holder) {
        return holder.getKuponiService();
    }

    BrandRepository createApiClient(KuponiService service) {
        return new BrandRepository(service);
    }
}
