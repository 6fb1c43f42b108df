/*
 * Provides the DaoSession by taking a DatabaseManager from the provider and letting DatabaseModule
 * return that manager's session. get() takes the null-checked path, while the static proxy calls
 * the module with arguments the caller supplies.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.data.database.DatabaseManager;
import pl.brilevio.kuponi.data.database.dao.DaoSession;

public final class DaoHolderFactory implements Factory<DaoSession> {
    private DatabaseModule module;
    private Provider<DatabaseManager> databaseProvider;

    public DaoHolderFactory(DatabaseModule module, Provider<DatabaseManager> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DaoHolderFactory create(DatabaseModule module, Provider<DatabaseManager> databaseProvider) {
        return new DaoHolderFactory(module, databaseProvider);
    }

    @Override
    public DaoSession get() {
        return provideDaoHolder();
    }

    public DaoSession provideDaoHolder() {
        // A manager is pulled from the provider on each call before the module runs. A null
        // session throws NullPointerException.
        return Preconditions.checkNotNull(this.module.provideDaoHolder(this.databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DaoSession proxyProvideDaoHolder(DatabaseModule databaseModule, DatabaseManager databaseManager) {
        // Returns the module's result as is, with no null check.
        return databaseModule.provideDaoHolder(databaseManager);
    }
}
