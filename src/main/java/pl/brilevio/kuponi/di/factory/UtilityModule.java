/*
 * Binds SchedulerProvider to AppSchedulerProvider and creates a new instance on each call.
 */
package pl.brilevio.kuponi.di.factory;

import pl.brilevio.utils.scheduling.AppSchedulerProvider;
import pl.brilevio.utils.scheduling.SchedulerProvider;

public class UtilityModule {

    SchedulerProvider provideUtilsApi() {
        return new AppSchedulerProvider();
    }
}
