/*
 * Supplies the Application returned by AppContextModule.provideApplication, asking the module
 * again on each get(). Nothing is stored here.
 */
package pl.brilevio.kuponi.di.factory;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
    private final AppContextModule appModule;

    public ApplicationFactory(AppContextModule appContextModule) {
        this.appModule = appContextModule;
    }

    @Override
    public Application get() {
        return provideApplication();
    }

    public Application provideApplication() {
        // If the module returns null, checkNotNull throws NullPointerException carrying this
        // message instead of passing null on.
        return Preconditions.checkNotNull(this.appModule.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Application> create(AppContextModule appContextModule) {
        return new ApplicationFactory(appContextModule);
    }
}
