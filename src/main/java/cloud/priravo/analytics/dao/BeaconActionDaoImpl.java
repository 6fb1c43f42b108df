/*
 * Stores BeaconAction rows through a Room database and puts each write inside its own begin,
 * mark-successful, end transaction bracket. databaseId links the operations: the insert turns an
 * id of 0 into NULL, deletes match on it, and loadLimited fills it back in. So objects read by
 * loadLimited can be passed straight to deleteAll to remove exactly those rows. count() clears the
 * whole table with one shared statement.
 */
package cloud.priravo.analytics.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import cloud.priravo.analytics.model.BeaconAction;

import java.util.ArrayList;
import java.util.List;

public class BeaconActionDaoImpl implements BeaconActionDao {
  /**
   * Database that every statement, query and transaction here runs against.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBeaconAction;

  /**
   * Deletes one row by databaseId; no other field of the object is used.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBeaconAction;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BeaconActionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBeaconAction = new EntityInsertionAdapter<BeaconAction>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, BeaconAction value) {
        // Placeholders follow the column list in order. Each nullable string is bound as SQL NULL
        // when null rather than passed to bindString.
        stmt.bindLong(1, value.getDatabaseId());
        if (value.getActionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActionId());
        }
        stmt.bindLong(3, value.getTimestamp());
        stmt.bindLong(4, value.getTrigger());
        if (value.getPid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPid());
        }
        if (value.getGeohash() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGeohash());
        }
        if (value.getActionInstanceUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getActionInstanceUuid());
        }
      }

      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 to databaseId as NULL, while an id such as 7 is inserted
        // as 7. OR IGNORE makes a conflicting row a no-op instead of an error.
        return "INSERT OR IGNORE INTO `BeaconAction`(`databaseId`,`actionId`,`timeOfPresentation`,`trigger`,`pid`,`geohash`,`actionInstanceUuid`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfBeaconAction = new EntityDeletionOrUpdateAdapter<BeaconAction>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, BeaconAction value) {
        stmt.bindLong(1, value.getDatabaseId());
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `BeaconAction` WHERE `databaseId` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM BeaconAction";
        return _query;
      }
    };
  }

  @Override
  public void insert(BeaconAction action) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfBeaconAction.insert(action);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction() runs even when the adapter throws.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<BeaconAction> actionList) {
    __db.beginTransaction();
    try {
      // All items are deleted in one transaction, one statement each, so a failure rolls back the
      // earlier deletes. An empty list deletes nothing, and an object whose row is already gone
      // deletes nothing without error.
      __deletionAdapterOfBeaconAction.handleMultiple(actionList);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction() runs even when a delete throws partway through the list.
      __db.endTransaction();
    }
  }

  @Override
  public int count() {
    // The shared statement is acquired before the transaction and released only after it ends. An
    // empty table yields 0.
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
  public List<BeaconAction> loadLimited(int amount) {
    // There is no ORDER BY, so which rows are returned is up to SQLite. amount 0 yields an empty
    // list, and a negative amount removes the limit.
    final String _sql = "SELECT * FROM BeaconAction LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, amount);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is looked up by name once before the loop and throws if the column is
      // missing. The list is then presized to the cursor's row count.
      final int _cursorIndexOfDatabaseId = _cursor.getColumnIndexOrThrow("databaseId");
      final int _cursorIndexOfActionId = _cursor.getColumnIndexOrThrow("actionId");
      final int _cursorIndexOfTimeOfPresentation = _cursor.getColumnIndexOrThrow("timeOfPresentation");
      final int _cursorIndexOfTrigger = _cursor.getColumnIndexOrThrow("trigger");
      final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
      final int _cursorIndexOfGeohash = _cursor.getColumnIndexOrThrow("geohash");
      final int _cursorIndexOfActionInstanceUuid = _cursor.getColumnIndexOrThrow("actionInstanceUuid");
      final List<BeaconAction> _result = new ArrayList<BeaconAction>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BeaconAction _item;
        _item = new BeaconAction();
        final long _tmpDatabaseId;
        _tmpDatabaseId = _cursor.getLong(_cursorIndexOfDatabaseId);
        _item.setDatabaseId(_tmpDatabaseId);
        final String _tmpActionId;
        _tmpActionId = _cursor.getString(_cursorIndexOfActionId);
        _item.setActionId(_tmpActionId);
        final long _tmpTimeOfPresentation;
        // The timeOfPresentation column is read back into the timestamp property, the same one the
        // insert binds to that column.
        _tmpTimeOfPresentation = _cursor.getLong(_cursorIndexOfTimeOfPresentation);
        _item.setTimestamp(_tmpTimeOfPresentation);
        final int _tmpTrigger;
        _tmpTrigger = _cursor.getInt(_cursorIndexOfTrigger);
        _item.setTrigger(_tmpTrigger);
        final String _tmpPid;
        _tmpPid = _cursor.getString(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final String _tmpGeohash;
        _tmpGeohash = _cursor.getString(_cursorIndexOfGeohash);
        _item.setGeohash(_tmpGeohash);
        final String _tmpActionInstanceUuid;
        _tmpActionInstanceUuid = _cursor.getString(_cursorIndexOfActionInstanceUuid);
        _item.setActionInstanceUuid(_tmpActionInstanceUuid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
