/*
 * Supplies the BrandNotificationStateDao by taking a DaoSession from the provider and having
 * DatabaseModule read the DAO from that session. The DAO comes from the session rather than being
 * constructed here.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.data.database.dao.BrandNotificationStateDao;
import pl.brilevio.kuponi.data.database.dao.DaoSession;

public final class NotificationStateDaoFactory implements Factory<BrandNotificationStateDao> {
    private DatabaseModule module;
    private Provider<DaoSession> daoHolderProvider;

    public NotificationStateDaoFactory(DatabaseModule module,
                                       Provider<DaoSession> daoHolderProvider) {
        this.module = module;
        this.daoHolderProvider = daoHolderProvider;
    }

    @Override
    public BrandNotificationStateDao get() {
        return provideNotificationStateDao();
    }

    public BrandNotificationStateDao provideNotificationStateDao() {
        // The session is fetched from the provider on each call. A null DAO throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideNotificationStateDao(this.daoHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BrandNotificationStateDao proxyProvideNotificationStateDao(DatabaseModule databaseModule, DaoSession daoSession) {
        // Direct module call with a caller-supplied session and no null check.
        return databaseModule.provideNotificationStateDao(daoSession);
    }
}
