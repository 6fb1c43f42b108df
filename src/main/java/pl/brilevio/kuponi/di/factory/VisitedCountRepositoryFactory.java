/*
 * Supplies a BrandVisitCounter by passing the BrandVisitedCountDao from its provider to
 * DatabaseModule.createVisitedCountRepository, which constructs a new counter around that DAO on
 * each call.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.data.BrandVisitCounter;
import pl.brilevio.kuponi.data.database.dao.BrandVisitedCountDao;

public final class VisitedCountRepositoryFactory implements Factory<BrandVisitCounter> {
    private DatabaseModule module;
    private Provider<BrandVisitedCountDao> daoProvider;

    public VisitedCountRepositoryFactory(DatabaseModule module, Provider<BrandVisitedCountDao> daoProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
    }

    @Override
    public BrandVisitCounter get() {
        return provideVisitedCountRepository();
    }

    public BrandVisitCounter provideVisitedCountRepository() {
        // The DAO is fetched before the module runs. A null counter throws NullPointerException
        // with this message.
        return Preconditions.checkNotNull(this.module.createVisitedCountRepository(this.daoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BrandVisitCounter proxyProvideVisitedCountRepository(DatabaseModule databaseModule, BrandVisitedCountDao brandVisitedCountDao) {
        // Direct module call with a caller-supplied DAO that returns the new counter without the
        // null check.
        return databaseModule.createVisitedCountRepository(brandVisitedCountDao);
    }
}
