/*
 * Lets Dagger create SettingsFetcher instances. get() and createSettingsFetcher() pull a
 * KuponiService from the provider on every call and return a new fetcher. The static
 * provideSettingsFetcher builds one from a service passed in directly.
 */
package pl.brilevio.kuponi.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.brilevio.kuponi.data.communication.KuponiService;

public final class SettingsFetcherFactory implements Factory<SettingsFetcher> {
    private Provider<KuponiService> kuponiServiceProvider;

    public SettingsFetcherFactory(Provider<KuponiService> kuponiServiceProvider) {
        this.kuponiServiceProvider = kuponiServiceProvider;
    }

    @Override
    public SettingsFetcher get() {
        return createSettingsFetcher();
    }

    public SettingsFetcher createSettingsFetcher() {
        return new SettingsFetcher(kuponiServiceProvider.get());
    }

    public static SettingsFetcher provideSettingsFetcher(KuponiService kuponiService) {
        return new SettingsFetcher(kuponiService);
    }
}
