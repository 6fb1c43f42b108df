/*
 * Supplies the Context returned by AppContextModule.provideContext. It delegates on every get()
 * and keeps no instance between calls.
 */
package pl.brilevio.kuponi.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final AppContextModule appModule;

    public ContextFactory(AppContextModule appContextModule) {
        this.appModule = appContextModule;
    }

    @Override
    public Context get() {
        return provideContext();
    }

    public Context provideContext() {
        // A null Context from the module throws NullPointerException with this message rather than
        // being injected.
        return Preconditions.checkNotNull(this.appModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(AppContextModule appContextModule) {
        return new ContextFactory(appContextModule);
    }
}
