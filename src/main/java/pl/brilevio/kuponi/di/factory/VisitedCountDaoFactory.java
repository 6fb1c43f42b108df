/*
 * Supplies the BrandVisitedCountDao by taking a DaoSession from the provider and having
 * DatabaseModule read the DAO from it. get() goes through the null-checked path.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.data.database.dao.BrandVisitedCountDao;
import pl.brilevio.kuponi.data.database.dao.DaoSession;

public final class VisitedCountDaoFactory implements Factory<BrandVisitedCountDao> {
    private DatabaseModule module;
    private Provider<DaoSession> daoHolderProvider;

    public VisitedCountDaoFactory(DatabaseModule module, Provider<DaoSession> daoHolderProvider) {
        this.module = module;
        this.daoHolderProvider = daoHolderProvider;
    }

    @Override
    public BrandVisitedCountDao get() {
        return provideVisitedCountDao();
    }

    public BrandVisitedCountDao provideVisitedCountDao() {
        // The session is fetched from the provider each call. A null DAO throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideVisitedCountDao(this.daoHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BrandVisitedCountDao proxyProvideVisitedCountDao(DatabaseModule databaseModule, DaoSession daoSession) {
        // Direct module call with a caller-supplied session and no null check.
        return databaseModule.provideVisitedCountDao(daoSession);
    }
}
