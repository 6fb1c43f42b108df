/*
 * Supplies a DeviceInfoProvider. Storage and Context come from the providers and go to
 * UiProvidersModule.provideMainPresenter, which asks the Storage for network info for that Context
 * and wraps it in a new provider.
 */
package pl.brilevio.kuponi.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.storage.Storage;
import pl.brilevio.kuponi.ui.main.info.DeviceInfoProvider;

public final class MainPresenterFactory implements Factory<DeviceInfoProvider> {
    private UiProvidersModule module;
    private Provider<Storage> storageProvider;
    private Provider<Context> contextProvider;

    public MainPresenterFactory(UiProvidersModule module,
                                Provider<Storage> storageProvider,
                                Provider<Context> contextProvider) {
        this.module = module;
        this.storageProvider = storageProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public DeviceInfoProvider get() {
        return provideMainPresenter();
    }

    public static DeviceInfoProvider proxyProvideMainPresenter(UiProvidersModule instance, Storage storage, Context context) {
        // Calls the module with caller-supplied Storage and Context and returns its result without
        // the null check.
        return instance.provideMainPresenter(storage, context);
    }

    public DeviceInfoProvider provideMainPresenter() {
        // Storage is fetched before Context, since arguments are evaluated left to right. A null
        // result throws NullPointerException.
        return Preconditions.checkNotNull(this.module.provideMainPresenter(this.storageProvider.get(), this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
