/*
 * Wires the ad server: obtains the `AdServer`, exposes its API client as `AdRepository`, and
 * builds the header provider used with ad requests.
 */
package pl.brilevio.kuponi.di.factory;

import android.content.Context;

import pl.brilevio.adserver.adservercommunication.AdServer;
import pl.brilevio.adserver.adservercommunication.communication.AdRepository;
import pl.brilevio.adserver.adservercommunication.communication.headers.provider.HeaderInfoProvider;
import pl.brilevio.kuponi.data.communication.ApiConfig;
import pl.brilevio.kuponi.headers.HeaderInfoProviderImpl;
import pl.brilevio.kuponi.prefs.app.AdvertisingIdPrefs;
import pl.brilevio.kuponi.ui.gdpr.ConsentCheck;

public class NetworkModule {

    /**
     * Takes the instance from `AdServer.getInstance()` rather than constructing one.
     */
    public AdServer provideAdServerClient() {
        return AdServer.getInstance();
    }

    public AdRepository provideAdServerCommunication(AdServer adServer) {
        return adServer.getApiClient();
    }

    public HeaderInfoProvider provideAdHeaders(Context context, AdvertisingIdPrefs advertisingIdPrefs, ConsentCheck consent, ApiConfig apiConfig) {
        // The API key is read from `ApiConfig` once, when the provider is built, so later config
        // changes do not reach this provider.
        return new HeaderInfoProviderImpl(context, advertisingIdPrefs, consent, apiConfig.getApiKey());
    }
}
