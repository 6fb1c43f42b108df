package cloud.priravo.analytics.dao;

import android.arch.b.b.i;
import android.arch.b.b.j;
import android.database.Cursor;

import cloud.priravo.analytics.model.ActionConversion;

import java.util.ArrayList;
import java.util.List;

public class ActionConversionDaoImpl extends ActionConversionDao {
  private final android.arch.b.b.f __db;

  private final android.arch.b.b.c __insertionAdapterOfActionConversion;

  private final android.arch.b.b.b_2 __deletionAdapterOfActionConversion;

  private final j __preparedStmtOfDeleteAll;

  private final j __preparedStmtOfUpdateType;

  public ActionConversionDaoImpl(android.arch.b.b.f __db) {
    this.__db = __db;
    this.__insertionAdapterOfActionConversion = new android.arch.b.b.c<ActionConversion>(__db) {
      @Override
      public void a(android.arch.b.a.f stmt, ActionConversion value) {
        // A null action is bound as SQL NULL. Bind indexes 1 to 4 must follow the column order in
        // the INSERT text.
        if (value.getAction() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getAction());
        }
        stmt.a(2, value.getTimestamp());
        stmt.a(3, value.getType());
        if (value.getLocation() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getLocation());
        }
      }

      @Override
      public String a() {
        // OR IGNORE skips a row that breaks a constraint instead of failing, so a type change on
        // an existing row depends on updateType.
        return "INSERT OR IGNORE INTO `ActionConversion`(`actionInstanceUuid`,`date`,`type`,`geohash`) VALUES (?,?,?,?)";
      }
    };
    this.__deletionAdapterOfActionConversion = new android.arch.b.b.b_2<ActionConversion>(__db) {
      @Override
      public void a(android.arch.b.a.f stmt, ActionConversion value) {
        // Rows are deleted by actionInstanceUuid. An entry with a null uuid binds NULL, which `=`
        // never matches, so it deletes nothing.
        if (value.getAction() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getAction());
        }
      }

      @Override
      public String a() {
        return "DELETE FROM `ActionConversion` WHERE `actionInstanceUuid` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new j(__db) {
      @Override
      public String a() {
        // There is no WHERE clause, so this empties the whole table.
        String _query = "DELETE FROM ActionConversion";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateType = new j(__db) {
      @Override
      public String a() {
        // The type only ever rises. With stored 1 and new 3 the row becomes 3; with stored 3 and
        // new 1 it stays 3. A null uuid matches no row.
        String _query = "UPDATE ActionConversion SET type = ? WHERE actionInstanceUuid == ? AND type < ?";
        return _query;
      }
    };
  }

  @Override
  protected void insert(ActionConversion action) {
    __db.f();
    try {
      __insertionAdapterOfActionConversion.a(action);
      __db.h();
    } finally {
      // g() runs even when the adapter throws.
      __db.g();
    }
  }

  @Override
  public void deleteAll(List<ActionConversion> actionList) {
    __db.f();
    try {
      __deletionAdapterOfActionConversion.a(actionList);
      __db.h();
    } finally {
      __db.g();
    }
  }

  @Override
  public void insertAndUpdateType(ActionConversion action) {
    __db.f();
    try {
      // Both steps from the base class run inside this bracket. insert and updateType each also
      // open their own inner f()/h()/g() bracket.
      super.insertAndUpdateType(action);
      __db.h();
    } finally {
      __db.g();
    }
  }

  @Override
  public int count() {
    final android.arch.b.a.f _stmt = __preparedStmtOfDeleteAll.c();
    __db.f();
    try {
      final int _result = _stmt.a();
      __db.h();
      return _result;
    } finally {
      __db.g();
      __preparedStmtOfDeleteAll.a(_stmt);
    }
  }

  @Override
  protected void updateType(String uuid, int type) {
    final android.arch.b.a.f _stmt = __preparedStmtOfUpdateType.c();
    __db.f();
    try {
      int _argIndex = 1;
      // The same type is bound twice: once as the new value and once as the bound the stored value
      // must be below.
      _stmt.a(_argIndex, type);
      _argIndex = 2;
      if (uuid == null) {
        _stmt.a(_argIndex);
      } else {
        _stmt.a(_argIndex, uuid);
      }
      _argIndex = 3;
      _stmt.a(_argIndex, type);
      _stmt.a();
      __db.h();
    } finally {
      __db.g();
      __preparedStmtOfUpdateType.a(_stmt);
    }
  }

  @Override
  public List<ActionConversion> loadLimited(int amount) {
    // There is no ORDER BY, so the query does not fix which rows come back. In SQLite a negative
    // amount means no limit, and zero gives an empty list.
    final String _sql = "SELECT * FROM ActionConversion LIMIT ?";
    final i _statement = i.a(_sql, 1);
    int _argIndex = 1;
    _statement.a(_argIndex, amount);
    final Cursor _cursor = __db.a(_statement);
    try {
      // Throws IllegalArgumentException if the result lacks any of these columns.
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
        // The constructor takes only uuid and type; timestamp and location are set afterwards.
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
      // The cursor and statement are released even if reading a row throws.
      _cursor.close();
      _statement.b();
    }
  }
}
