/*
 * Provider methods for the local database. An Application yields a DatabaseManager, the manager's
 * DaoSession hands out both DAOs, and the visited-count DAO is wrapped in a BrandVisitCounter.
 * Each step takes the previous step's result.
 */
package pl.brilevio.kuponi.di.factory;

import android.app.Application;

import pl.brilevio.kuponi.data.BrandVisitCounter;
import pl.brilevio.kuponi.data.database.DatabaseManager;
import pl.brilevio.kuponi.data.database.dao.BrandNotificationStateDao;
import pl.brilevio.kuponi.data.database.dao.BrandVisitedCountDao;
import pl.brilevio.kuponi.data.database.dao.DaoSession;

public class DatabaseModule {
    DatabaseManager createDatabase(Application application) {
        // The manager receives the application context, not the Application object itself.
        return new DatabaseManager(application.getApplicationContext());
    }

    DaoSession provideDaoHolder(DatabaseManager manager) {
        return manager.getDaoSession();
    }

    BrandVisitedCountDao provideVisitedCountDao(DaoSession holder) {
        return holder.getBrandVisitedCountDao();
    }

    BrandVisitCounter createVisitedCountRepository(BrandVisitedCountDao dao) {
        return new BrandVisitCounter(dao);
    }

    BrandNotificationStateDao provideNotificationStateDao(DaoSession holder) {
        return holder.getBrandNotificationStateDao();
    }
}
