/*
 * Supplies Storage from UiProvidersModule, which takes no inputs and constructs a new Storage on
 * each call.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.brilevio.kuponi.storage.Storage;

public final class StorageFactory implements Factory<Storage> {
    private UiProvidersModule module;

    public StorageFactory(UiProvidersModule module) {
        this.module = module;
    }

    @Override
    public Storage get() {
        return provideStorage();
    }

    public static Storage proxyProvideStorage(UiProvidersModule instance) {
        // Direct module call that returns its result without the null check.
        return instance.provideStorage();
    }

    public Storage provideStorage() {
        // A null Storage throws NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideStorage(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
