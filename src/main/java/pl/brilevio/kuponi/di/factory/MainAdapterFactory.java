/*
 * Supplies a SupportInfoBuilder by passing the DeviceInfoProvider and Context from its two
 * providers to UiProvidersModule.provideAdapter. Both providers are queried on every get(), and
 * the module builds a new builder each time.
 */
package pl.brilevio.kuponi.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.ui.main.info.DeviceInfoProvider;
import pl.brilevio.kuponi.ui.main.info.SupportInfoBuilder;

public final class MainAdapterFactory implements Factory<SupportInfoBuilder> {
    private UiProvidersModule module;
    private Provider<DeviceInfoProvider> deviceInfoProvider;
    private Provider<Context> contextProvider;

    public MainAdapterFactory(UiProvidersModule module,
                              Provider<DeviceInfoProvider> deviceInfoProvider,
                              Provider<Context> contextProvider) {
        this.module = module;
        this.deviceInfoProvider = deviceInfoProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public SupportInfoBuilder get() {
        return provideAdapter();
    }

    public static SupportInfoBuilder proxyProvideAdapter(UiProvidersModule instance, DeviceInfoProvider deviceInfo, Context context) {
        // Static shortcut that uses caller-supplied arguments instead of the providers and skips
        // the null check.
        return instance.provideAdapter(deviceInfo, context);
    }

    public SupportInfoBuilder provideAdapter() {
        // Java evaluates arguments left to right, so the DeviceInfoProvider is fetched before the
        // Context. A null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideAdapter(this.deviceInfoProvider.get(), this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
