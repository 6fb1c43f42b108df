/*
 * Opens the SQLite file through a greenDAO helper. The helper creates both brand tables on first
 * use, and on a schema version change it drops and recreates them.
 */
package pl.brilevio.kuponi.data.database;

import android.content.Context;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

import pl.brilevio.kuponi.data.database.dao.BrandNotificationStateDao;
import pl.brilevio.kuponi.data.database.dao.BrandVisitedCountDao;
import pl.brilevio.kuponi.data.database.dao.DaoSession;

/**
 * Opens the app database and hands out one DaoSession for it. The database is opened on the first
 * getDaoSession call, not in the constructor.
 */
public class DatabaseManager {
    private static final String DATABASE_NAME = "kuponi.db";
    /**
     * Raising this runs onUpgrade, which drops both tables, so stored visit counts and
     * notification choices are lost.
     */
    private static final int SCHEMA_VERSION = 1;

    private final Context context;
    private DaoSession daoSession;

    public DatabaseManager(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that two threads calling at once share one helper and one session, instead
     * of each opening the database.
     */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            Database db = new OpenHelper(context).getWritableDb();
            daoSession = new DaoSession(db);
        }
        return daoSession;
    }

    private static class OpenHelper extends DatabaseOpenHelper {

        OpenHelper(Context context) {
            super(context, DATABASE_NAME, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            BrandVisitedCountDao.createTable(db, false);
            BrandNotificationStateDao.createTable(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // IF EXISTS keeps the drop from failing on a missing table before onCreate rebuilds
            // both tables.
            BrandVisitedCountDao.dropTable(db, true);
            BrandNotificationStateDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
