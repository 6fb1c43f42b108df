/*
 * Builds a VersionMigrator from the SessionPrefs and VersionProvider it is given, and creates a
 * new VersionProvider, which takes no inputs, on each call.
 */
package pl.brilevio.kuponi.di.factory;

import pl.brilevio.kuponi.prefs.app.SessionPrefs;
import pl.brilevio.kuponi.user.VersionProvider;
import pl.brilevio.kuponi.user.migration.VersionMigrator;

public class UserModule {

    VersionMigrator provideUserRepository(SessionPrefs sessionPrefs, VersionProvider versionProvider) {
        return new VersionMigrator(sessionPrefs, versionProvider);
    }

    VersionProvider provideUserHelper() {
        return new VersionProvider();
    }
}
