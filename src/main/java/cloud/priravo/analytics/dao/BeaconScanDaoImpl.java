/*
 * Stores BeaconScan rows through a Room database and wraps each write in its own begin,
 * mark-successful, end transaction, so a throw before the mark rolls it back. databaseId ties the
 * operations together: insert replaces an id of 0 with NULL, deletes match on it, and loadLimited
 * restores it. So scans read back can be handed to deleteAll to remove exactly those rows. count()
 * empties the table with one shared statement and reports how many rows it removed.
 */
package cloud.priravo.analytics.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import cloud.priravo.analytics.model.BeaconScan;

import java.util.ArrayList;
import java.util.List;

public class BeaconScanDaoImpl implements BeaconScanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBeaconScan;

  /**
   * Removes one row by databaseId; every other field of the scan is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBeaconScan;

  /**
   * Table-wide delete used by count() and shared across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BeaconScanDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBeaconScan = new EntityInsertionAdapter<BeaconScan>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, BeaconScan value) {
        // Placeholders run in column-list order, with the timestamp at 4 going into createdAt.
        // Null values for pid, geohash, mac and pairingId are bound as SQL NULL.
        stmt.bindLong(1, value.getDatabaseId());
        stmt.bindLong(2, value.getTrigger());
        if (value.getPid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPid());
        }
        stmt.bindLong(4, value.getTimestamp());
        if (value.getGeohash() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGeohash());
        }
        if (value.getMac() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMac());
        }
        stmt.bindLong(7, value.getRssi());
        if (value.getPairingId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPairingId());
        }
      }

      @Override
      public String createQuery() {
        // A scan whose id is 0 reaches databaseId as NULL through nullif, while a nonzero id such
        // as 12 is inserted as 12. Under OR IGNORE, a conflicting row is skipped without an
        // exception.
        return "INSERT OR IGNORE INTO `BeaconScan`(`databaseId`,`trigger`,`pid`,`createdAt`,`geohash`,`mac`,`rssi`,`pairingId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfBeaconScan = new EntityDeletionOrUpdateAdapter<BeaconScan>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, BeaconScan value) {
        stmt.bindLong(1, value.getDatabaseId());
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `BeaconScan` WHERE `databaseId` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM BeaconScan";
        return _query;
      }
    };
  }

  @Override
  public void insert(BeaconScan scan) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfBeaconScan.insert(scan);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction() runs even when the adapter throws.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<BeaconScan> scanList) {
    __db.beginTransaction();
    try {
      // There is one delete per scan, all in one transaction, so a failure partway undoes the
      // earlier ones. An empty list, or a row already removed, just deletes nothing.
      __deletionAdapterOfBeaconScan.handleMultiple(scanList);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction() runs even when a delete throws partway through the list.
      __db.endTransaction();
    }
  }

  @Override
  public int count() {
    // The statement is taken from the shared pool before the transaction and given back only after
    // endTransaction, even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<BeaconScan> loadLimited(int amount) {
    // Without ORDER BY, SQLite chooses the rows. amount 0 returns an empty list, and a negative
    // amount means no limit.
    final String _sql = "SELECT * FROM BeaconScan LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, amount);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is resolved by name once before the loop and throws if the column is
      // absent.
      final int _cursorIndexOfDatabaseId = _cursor.getColumnIndexOrThrow("databaseId");
      final int _cursorIndexOfTrigger = _cursor.getColumnIndexOrThrow("trigger");
      final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfGeohash = _cursor.getColumnIndexOrThrow("geohash");
      final int _cursorIndexOfMac = _cursor.getColumnIndexOrThrow("mac");
      final int _cursorIndexOfRssi = _cursor.getColumnIndexOrThrow("rssi");
      final int _cursorIndexOfPairingId = _cursor.getColumnIndexOrThrow("pairingId");
      final List<BeaconScan> _result = new ArrayList<BeaconScan>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BeaconScan _item;
        _item = new BeaconScan();
        final long _tmpDatabaseId;
        _tmpDatabaseId = _cursor.getLong(_cursorIndexOfDatabaseId);
        _item.setDatabaseId(_tmpDatabaseId);
        final int _tmpTrigger;
        _tmpTrigger = _cursor.getInt(_cursorIndexOfTrigger);
        _item.setTrigger(_tmpTrigger);
        final String _tmpPid;
        _tmpPid = _cursor.getString(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        // createdAt is read back into the timestamp property that the insert binds to that column.
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setTimestamp(_tmpCreatedAt);
        final String _tmpGeohash;
        _tmpGeohash = _cursor.getString(_cursorIndexOfGeohash);
        _item.setGeohash(_tmpGeohash);
        final String _tmpMac;
        _tmpMac = _cursor.getString(_cursorIndexOfMac);
        _item.setMac(_tmpMac);
        final int _tmpRssi;
        _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
        _item.setRssi(_tmpRssi);
        final String _tmpPairingId;
        _tmpPairingId = _cursor.getString(_cursorIndexOfPairingId);
        _item.setPairingId(_tmpPairingId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released back to its pool on both normal and
      // exceptional exit.
      _cursor.close();
      _statement.release();
    }
  }
}
