package pl.brilevio.kuponi.di.factory;

import pl.brilevio.kuponi.data.communication.ApiConfig;
import pl.brilevio.kuponi.data.communication.BrandRepository;
import pl.brilevio.kuponi.data.communication.KuponiService;
import pl.brilevio.kuponi.data.communication.ServiceHolder;

/**
 * Network chain. ApiConfig gives the base URL to ServiceHolder, which yields KuponiService, and
 * BrandRepository wraps that service.
 */
public class CommunicationModule2 {
    public ApiConfig provideHttpConfig() {
        return new ApiConfig();
    }

    public ServiceHolder createServiceHolder(ApiConfig config) {
        // The base URL is read once, when the holder is constructed.
        return new ServiceHolder(config.getBaseUrl());
    }

    public KuponiService provideService(ServiceHolder holder) {
        return holder.getKuponiService();
    }

    BrandRepository createApiClient(KuponiService service) {
        return new BrandRepository(service);
    }
}
