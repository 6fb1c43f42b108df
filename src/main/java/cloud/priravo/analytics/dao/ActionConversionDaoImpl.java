/*
 * Stores ActionConversion rows through a Room database and wraps every write in a begin,
 * mark-successful, end transaction bracket. Rows are matched by actionInstanceUuid, which is
 * filled from getAction(), for both deletes and type updates. The insert skips conflicting rows
 * and the update only raises type. So for a row already present, insertAndUpdateType with stored
 * type 1 and new type 3 ends at 3, while stored 3 and new 1 stays at 3.
 */
package cloud.priravo.analytics.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import cloud.priravo.analytics.model.ActionConversion;

import java.util.ArrayList;
import java.util.List;

public class ActionConversionDaoImpl extends ActionConversionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfActionConversion;

  /**
   * Deletes one row whose actionInstanceUuid equals the object's action value; no other field of
   * the object is used.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfActionConversion;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Update that applies only when the stored type is lower than the new one, so a row's type never
   * decreases.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateType;

  public ActionConversionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActionConversion = new EntityInsertionAdapter<ActionConversion>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, ActionConversion value) {
        // A null action is bound as SQL NULL. Placeholders follow the column list: 1 is
        // actionInstanceUuid, 2 is date from the timestamp, 3 is type and 4 is geohash from the
        // location.
        if (value.getAction() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAction());
        }
        stmt.bindLong(2, value.getTimestamp());
        stmt.bindLong(3, value.getType());
        if (value.getLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocation());
        }
      }

      @Override
      public String createQuery() {
        // OR IGNORE turns a conflicting row into a silent no-op that keeps the stored row
        // unchanged instead of throwing.
        return "INSERT OR IGNORE INTO `ActionConversion`(`actionInstanceUuid`,`date`,`type`,`geohash`) VALUES (?,?,?,?)";
      }
    };
    this.__deletionAdapterOfActionConversion = new EntityDeletionOrUpdateAdapter<ActionConversion>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, ActionConversion value) {
        if (value.getAction() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAction());
        }
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `ActionConversion` WHERE `actionInstanceUuid` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM ActionConversion";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE ActionConversion SET type = ? WHERE actionInstanceUuid == ? AND type < ?";
        return _query;
      }
    };
  }

  @Override
  protected void insert(ActionConversion action) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfActionConversion.insert(action);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction() runs even when the adapter throws.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<ActionConversion> actionList) {
    __db.beginTransaction();
    try {
      // Items are deleted one at a time inside one transaction, so a failure undoes the deletes
      // already done. An empty list commits nothing, and an item with no matching row deletes
      // nothing without error.
      __deletionAdapterOfActionConversion.handleMultiple(actionList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAndUpdateType(ActionConversion action) {
    // The outer bracket makes insert and update one unit. If either throws, the mark below is
    // skipped, and an inner transaction left unmarked fails the whole transaction, so both steps
    // roll back together.
    __db.beginTransaction();
    try {
      // Both steps from the base class run inside this bracket. insert and updateType each also
      // open their own inner begin/set-successful/end bracket.
      super.insertAndUpdateType(action);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int count() {
    // The shared statement is acquired before the transaction and released only after it ends,
    // even on failure. An empty table yields 0.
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
  protected void updateType(String uuid, int type) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateType.acquire();
    __db.beginTransaction();
    try {
      // type is bound twice, at 1 as the new value and at 3 for the comparison. uuid "u" with type
      // 2 runs SET type = 2 WHERE actionInstanceUuid == "u" AND type < 2. A null uuid binds NULL,
      // which == never matches, so nothing changes.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, type);
      _argIndex = 2;
      if (uuid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uuid);
      }
      _argIndex = 3;
      _stmt.bindLong(_argIndex, type);
      // The changed-row count is dropped: no match, or a stored type already at or above the new
      // one, is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateType.release(_stmt);
    }
  }

  @Override
  public List<ActionConversion> loadLimited(int amount) {
    // There is no ORDER BY, so SQLite picks which rows come back. amount 0 gives an empty list,
    // and a negative amount lifts the limit.
    final String _sql = "SELECT * FROM ActionConversion LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, amount);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfActionInstanceUuid = _cursor.getColumnIndexOrThrow("actionInstanceUuid");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("geohash");
      final List<ActionConversion> _result = new ArrayList<ActionConversion>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpActionInstanceUuid;
        _tmpActionInstanceUuid = _cursor.getString(_cursorIndexOfActionInstanceUuid);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        // uuid and type go through the constructor; date and geohash are then set as timestamp and
        // location.
        final ActionConversion _item = new ActionConversion(_tmpActionInstanceUuid,_tmpType);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
