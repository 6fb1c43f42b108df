/*
 * Implements the analytics Room database. createOpenHelper builds an SQLite helper whose callback
 * creates the three data tables, checks the stored identity hash and, after migrations, verifies
 * each table's layout against the expected columns. onOpen stores the open handle and starts the
 * invalidation tracker, which watches the same three tables, before any registered callbacks run.
 * The DAO getters each build one implementation per database instance on first use and pass this
 * database to it. clearAllTables empties all three tables in a single transaction.
 */
package cloud.priravo.analytics.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import cloud.priravo.analytics.dao.ActionConversionDao;
import cloud.priravo.analytics.dao.ActionConversionDaoImpl;
import cloud.priravo.analytics.dao.BeaconActionDao;
import cloud.priravo.analytics.dao.BeaconActionDaoImpl;
import cloud.priravo.analytics.dao.BeaconScanDao;
import cloud.priravo.analytics.dao.BeaconScanDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class AnalyticsDatabase_Impl extends AnalyticsDatabase {
  /**
   * Each DAO field is volatile so that a thread reading it outside the lock in its getter sees a
   * fully built instance; null means the DAO has not been created yet.
   */
  private volatile BeaconScanDao _beaconScanDao;

  private volatile BeaconActionDao _beaconActionDao;

  private volatile ActionConversionDao _actionConversionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper drives the open-time work: the delegate's 1 is the schema version, and the
    // two trailing strings are the identity hash and the legacy hash it compares with what
    // room_master_table holds, so the first must equal the value inserted in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These definitions must stay identical to the TableInfo expectations in
        // validateMigration, because any difference in type, NOT NULL or primary key makes that
        // check throw; AUTOINCREMENT keeps ids rising and never reuses ids of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BeaconScan` (`databaseId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trigger` INTEGER NOT NULL, `pid` TEXT, `createdAt` INTEGER NOT NULL, `geohash` TEXT, `mac` TEXT, `rssi` INTEGER NOT NULL, `pairingId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BeaconAction` (`databaseId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `actionId` TEXT, `timeOfPresentation` INTEGER NOT NULL, `trigger` INTEGER NOT NULL, `pid` TEXT, `geohash` TEXT, `actionInstanceUuid` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ActionConversion` (`actionInstanceUuid` TEXT NOT NULL, `date` INTEGER NOT NULL, `type` INTEGER NOT NULL, `geohash` TEXT, PRIMARY KEY(`actionInstanceUuid`))");
        // Room's bookkeeping table holds one row with id 42 carrying the identity hash; INSERT OR
        // REPLACE keeps it at one row if creation runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b8dc280d0c63c1e3c0a26f9a97417d42\")");
      }

      // Drops only the three data tables and leaves room_master_table; paired with createAllTables
      // when the schema is rebuilt from scratch.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `BeaconScan`");
        _db.execSQL("DROP TABLE IF EXISTS `BeaconAction`");
        _db.execSQL("DROP TABLE IF EXISTS `ActionConversion`");
      }

      // Forwards the first creation of the database file to every callback registered on the
      // builder, in list order; the null check covers a builder with no callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (AnalyticsDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AnalyticsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AnalyticsDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the invalidation tracker set up before user callbacks run, so
        // queries or observers started inside those callbacks find a working database.
        AnalyticsDatabase_Impl.this.mDatabase = _db;
        AnalyticsDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AnalyticsDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AnalyticsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AnalyticsDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations: builds the expected TableInfo for each table, compares it with what
      // TableInfo.read finds in the file, and throws IllegalStateException with both layouts at
      // the first mismatch, so a migration that misses a column fails on open instead of at query
      // time.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsBeaconScan = new HashMap<String, TableInfo.Column>(8);
        // Column arguments are name, SQL type affinity, NOT NULL, and position in the primary key,
        // where 1 is the first key column and 0 means the column is not part of the key.
        _columnsBeaconScan.put("databaseId", new TableInfo.Column("databaseId", "INTEGER", true, 1));
        _columnsBeaconScan.put("trigger", new TableInfo.Column("trigger", "INTEGER", true, 0));
        _columnsBeaconScan.put("pid", new TableInfo.Column("pid", "TEXT", false, 0));
        _columnsBeaconScan.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0));
        _columnsBeaconScan.put("geohash", new TableInfo.Column("geohash", "TEXT", false, 0));
        _columnsBeaconScan.put("mac", new TableInfo.Column("mac", "TEXT", false, 0));
        _columnsBeaconScan.put("rssi", new TableInfo.Column("rssi", "INTEGER", true, 0));
        _columnsBeaconScan.put("pairingId", new TableInfo.Column("pairingId", "TEXT", false, 0));
        // No foreign keys or indices are declared, so empty sets are expected; an index added by a
        // migration would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBeaconScan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBeaconScan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBeaconScan = new TableInfo("BeaconScan", _columnsBeaconScan, _foreignKeysBeaconScan, _indicesBeaconScan);
        final TableInfo _existingBeaconScan = TableInfo.read(_db, "BeaconScan");
        if (! _infoBeaconScan.equals(_existingBeaconScan)) {
          throw new IllegalStateException("Migration didn't properly handle BeaconScan(cloud.priravo.analytics.model.BeaconScan).\n"
                  + " Expected:\n" + _infoBeaconScan + "\n"
                  + " Found:\n" + _existingBeaconScan);
        }
        final HashMap<String, TableInfo.Column> _columnsBeaconAction = new HashMap<String, TableInfo.Column>(7);
        _columnsBeaconAction.put("databaseId", new TableInfo.Column("databaseId", "INTEGER", true, 1));
        _columnsBeaconAction.put("actionId", new TableInfo.Column("actionId", "TEXT", false, 0));
        _columnsBeaconAction.put("timeOfPresentation", new TableInfo.Column("timeOfPresentation", "INTEGER", true, 0));
        _columnsBeaconAction.put("trigger", new TableInfo.Column("trigger", "INTEGER", true, 0));
        _columnsBeaconAction.put("pid", new TableInfo.Column("pid", "TEXT", false, 0));
        _columnsBeaconAction.put("geohash", new TableInfo.Column("geohash", "TEXT", false, 0));
        _columnsBeaconAction.put("actionInstanceUuid", new TableInfo.Column("actionInstanceUuid", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBeaconAction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBeaconAction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBeaconAction = new TableInfo("BeaconAction", _columnsBeaconAction, _foreignKeysBeaconAction, _indicesBeaconAction);
        final TableInfo _existingBeaconAction = TableInfo.read(_db, "BeaconAction");
        if (! _infoBeaconAction.equals(_existingBeaconAction)) {
          throw new IllegalStateException("Migration didn't properly handle BeaconAction(cloud.priravo.analytics.model.BeaconAction).\n"
                  + " Expected:\n" + _infoBeaconAction + "\n"
                  + " Found:\n" + _existingBeaconAction);
        }
        final HashMap<String, TableInfo.Column> _columnsActionConversion = new HashMap<String, TableInfo.Column>(4);
        // Unlike the other two tables, ActionConversion is keyed by the non-null
        // actionInstanceUuid text, so a second row with the same uuid conflicts with the first.
        _columnsActionConversion.put("actionInstanceUuid", new TableInfo.Column("actionInstanceUuid", "TEXT", true, 1));
        _columnsActionConversion.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
        _columnsActionConversion.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsActionConversion.put("geohash", new TableInfo.Column("geohash", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActionConversion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActionConversion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActionConversion = new TableInfo("ActionConversion", _columnsActionConversion, _foreignKeysActionConversion, _indicesActionConversion);
        final TableInfo _existingActionConversion = TableInfo.read(_db, "ActionConversion");
        if (! _infoActionConversion.equals(_existingActionConversion)) {
          throw new IllegalStateException("Migration didn't properly handle ActionConversion(cloud.priravo.analytics.model.ActionConversion).\n"
                  + " Expected:\n" + _infoActionConversion + "\n"
                  + " Found:\n" + _existingActionConversion);
        }
      }
    }, "b8dc280d0c63c1e3c0a26f9a97417d42", "8fcbe7f2673ccd289947e2cd20458082");
    // Opens the file named in the configuration through the configured helper factory, attaching
    // the callback above so creation and validation happen on first access.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Names the tables whose writes are tracked, so changes made through any DAO can notify
    // observers of these tables.
    return new InvalidationTracker(this, "BeaconScan","BeaconAction","ActionConversion");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since deleting every row is blocking work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction: endTransaction in the finally block commits only
      // if setTransactionSuccessful was reached, so an exception leaves all tables as they were.
      super.beginTransaction();
      // DELETE keeps the AUTOINCREMENT counters, so new BeaconScan and BeaconAction rows continue
      // numbering above the highest id ever used.
      _db.execSQL("DELETE FROM `BeaconScan`");
      _db.execSQL("DELETE FROM `BeaconAction`");
      _db.execSQL("DELETE FROM `ActionConversion`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public BeaconScanDao getBeaconScanDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second null check
    // inside the lock stops two threads that both saw null from building two DAOs.
    if (_beaconScanDao != null) {
      return _beaconScanDao;
    } else {
      synchronized(this) {
        if(_beaconScanDao == null) {
          _beaconScanDao = new BeaconScanDaoImpl(this);
        }
        return _beaconScanDao;
      }
    }
  }

  @Override
  public BeaconActionDao getBeaconActionDao() {
    if (_beaconActionDao != null) {
      return _beaconActionDao;
    } else {
      synchronized(this) {
        if(_beaconActionDao == null) {
          _beaconActionDao = new BeaconActionDaoImpl(this);
        }
        return _beaconActionDao;
      }
    }
  }

  @Override
  public ActionConversionDao getActionConversionDao() {
    if (_actionConversionDao != null) {
      return _actionConversionDao;
    } else {
      synchronized(this) {
        if(_actionConversionDao == null) {
          _actionConversionDao = new ActionConversionDaoImpl(this);
        }
        return _actionConversionDao;
      }
    }
  }
}
