/*
 * Supplies a VersionMigrator by passing SessionPrefs and VersionProvider from two providers to
 * UserModule.provideUserRepository. Both providers are queried on every get(), settings first, and
 * nothing is kept between calls.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.prefs.app.SessionPrefs;
import pl.brilevio.kuponi.user.VersionProvider;
import pl.brilevio.kuponi.user.migration.VersionMigrator;

public final class UserSessionFactory implements Factory<VersionMigrator> {
    private final UserModule module;
    private final Provider<SessionPrefs> settingsProvider;
    private final Provider<VersionProvider> userProvider;

    public UserSessionFactory(UserModule userModule, Provider<SessionPrefs> settingsProvider, Provider<VersionProvider> userProvider) {
        this.module = userModule;
        this.settingsProvider = settingsProvider;
        this.userProvider = userProvider;
    }

    @Override
    public VersionMigrator get() {
        return provideSession();
    }

    public VersionMigrator provideSession() {
        // A null from the module throws NullPointerException with this message instead of being
        // injected.
        return Preconditions.checkNotNull(this.module.provideUserRepository(this.settingsProvider.get(), this.userProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VersionMigrator> create(UserModule userModule, Provider<SessionPrefs> settingsProvider, Provider<VersionProvider> userProvider) {
        // Static entry point that wires the module and both providers into a factory without
        // validating them.
        return new UserSessionFactory(userModule, settingsProvider, userProvider);
    }
}
