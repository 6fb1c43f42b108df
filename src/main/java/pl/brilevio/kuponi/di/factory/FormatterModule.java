/*
 * Binds Clock2 to SystemClock2 and creates a new instance on each call.
 */
package pl.brilevio.kuponi.di.factory;

import pl.brilevio.kuponi.utils.time.Clock2;
import pl.brilevio.kuponi.utils.time.SystemClock2;

public class FormatterModule {

    Clock2 provideFormatter() {
        return new SystemClock2();
    }
}
