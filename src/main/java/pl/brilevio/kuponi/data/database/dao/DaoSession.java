/*
 * Builds one DaoConfig per table over the shared database, creates the two DAOs with this session,
 * and registers them by entity class. Each config gets a session-wide identity scope, so loaded
 * entities stay cached for as long as the session lives. DatabaseManager keeps one session, so
 * those cached entities are shared between its callers.
 */
package pl.brilevio.kuponi.data.database.dao;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import pl.brilevio.kuponi.data.database.BrandNotificationState;
import pl.brilevio.kuponi.data.database.BrandVisitedCount;

/**
 * Holds one DAO per table over the same database. Entities loaded through a session are cached in
 * it, so a second load of the same key gives the same object.
 */
public class DaoSession extends AbstractDaoSession {

    private final BrandVisitedCountDao brandVisitedCountDao;
    private final BrandNotificationStateDao brandNotificationStateDao;

    public DaoSession(Database db) {
        super(db);

        DaoConfig brandVisitedCountDaoConfig = new DaoConfig(db, BrandVisitedCountDao.class);
        // The scope is set before the DAO is built from this config, because the DAO takes its
        // identity scope from the config.
        brandVisitedCountDaoConfig.initIdentityScope(IdentityScopeType.Session);
        DaoConfig brandNotificationStateDaoConfig = new DaoConfig(db, BrandNotificationStateDao.class);
        brandNotificationStateDaoConfig.initIdentityScope(IdentityScopeType.Session);

        brandVisitedCountDao = new BrandVisitedCountDao(brandVisitedCountDaoConfig, this);
        brandNotificationStateDao = new BrandNotificationStateDao(brandNotificationStateDaoConfig, this);

        // Registration lets the session's generic insert, update, delete and load calls find the
        // DAO from an entity's class.
        registerDao(BrandVisitedCount.class, brandVisitedCountDao);
        registerDao(BrandNotificationState.class, brandNotificationStateDao);
    }

    public BrandVisitedCountDao getBrandVisitedCountDao() {
        return brandVisitedCountDao;
    }

    public BrandNotificationStateDao getBrandNotificationStateDao() {
        return brandNotificationStateDao;
    }
}
