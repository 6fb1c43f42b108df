/*
 * Holds the Application given at construction and hands it out both as Application and as Context,
 * so both bindings are the same object.
 */
package pl.brilevio.kuponi.di.factory;

import android.app.Application;
import android.content.Context;

import pl.brilevio.kuponi.utils.errors.ErrorReporter;

public class AppContextModule {

    private Application application;

    public AppContextModule(Application application) {
        this.application = application;
    }

    public Application provideApplication() {
        return application;
    }

    public Context provideContext() {
        return application;
    }

    /**
     * A new ErrorReporter is built on every call.
     */
    public ErrorReporter provideAppUtils() {
        return new ErrorReporter();
    }
}
