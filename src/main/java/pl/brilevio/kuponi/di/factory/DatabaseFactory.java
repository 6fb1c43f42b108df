/*
 * Supplies a DatabaseManager by passing the Application from its provider to
 * DatabaseModule.createDatabase.
 */
package pl.brilevio.kuponi.di.factory;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.data.database.DatabaseManager;

public final class DatabaseFactory implements Factory<DatabaseManager> {
    private final DatabaseModule module;
    private final Provider<Application> applicationProvider;

    public DatabaseFactory(DatabaseModule databaseModule, Provider<Application> provider) {
        this.module = databaseModule;
        this.applicationProvider = provider;
    }

    @Override
    public DatabaseManager get() {
        return provideDatabase();
    }

    public DatabaseManager provideDatabase() {
        // createDatabase constructs a new DatabaseManager every time, and this factory keeps no
        // instance between calls. A null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.createDatabase(this.applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DatabaseManager> create(DatabaseModule databaseModule, Provider<Application> provider) {
        return new DatabaseFactory(databaseModule, provider);
    }
}
