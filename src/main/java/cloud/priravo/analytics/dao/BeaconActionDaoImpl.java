package cloud.priravo.analytics.dao;

import android.arch.b.b.i;
import android.arch.b.b.j;
import android.database.Cursor;

import cloud.priravo.analytics.model.BeaconAction;

import java.util.ArrayList;
import java.util.List;

public class BeaconActionDaoImpl implements BeaconActionDao {
  private final android.arch.b.b.f __db;

  private final android.arch.b.b.c __insertionAdapterOfBeaconAction;

  private final android.arch.b.b.b_2 __deletionAdapterOfBeaconAction;

  private final j __preparedStmtOfDeleteAll;

  public BeaconActionDaoImpl(android.arch.b.b.f __db) {
    this.__db = __db;
    this.__insertionAdapterOfBeaconAction = new android.arch.b.b.c<BeaconAction>(__db) {
      @Override
      public void a(android.arch.b.a.f stmt, BeaconAction value) {
        // Bind indexes 1 to 7 must follow the column order in the INSERT text. Null strings are
        // bound as SQL NULL.
        stmt.a(1, value.getDatabaseId());
        if (value.getActionId() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getActionId());
        }
        stmt.a(3, value.getTimeOfPresentation());
        stmt.a(4, value.getTrigger());
        if (value.getPid() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getPid());
        }
        if (value.getGeohash() == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.getGeohash());
        }
        if (value.getActionInstanceUuid() == null) {
          stmt.a(7);
        } else {
          stmt.a(7, value.getActionInstanceUuid());
        }
      }

      @Override
      public String a() {
        // nullif(?, 0) writes a databaseId of 0 as NULL rather than 0, so 0 marks an entity
        // without an id. OR IGNORE drops a row that breaks a constraint instead of failing.
        return "INSERT OR IGNORE INTO `BeaconAction`(`databaseId`,`actionId`,`timeOfPresentation`,`trigger`,`pid`,`geohash`,`actionInstanceUuid`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfBeaconAction = new android.arch.b.b.b_2<BeaconAction>(__db) {
      @Override
      public void a(android.arch.b.a.f stmt, BeaconAction value) {
        // Only databaseId identifies the row to delete, so an entity whose databaseId is still 0
        // matches no stored row.
        stmt.a(1, value.getDatabaseId());
      }

      @Override
      public String a() {
        return "DELETE FROM `BeaconAction` WHERE `databaseId` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new j(__db) {
      @Override
      public String a() {
        // There is no WHERE clause, so this empties the whole table.
        String _query = "DELETE FROM BeaconAction";
        return _query;
      }
    };
  }

  @Override
  public void insert(BeaconAction action) {
    __db.f();
    try {
      __insertionAdapterOfBeaconAction.a(action);
      __db.h();
    } finally {
      // g() runs even when the adapter throws.
      __db.g();
    }
  }

  @Override
  public void deleteAll(List<BeaconAction> actionList) {
    __db.f();
    try {
      __deletionAdapterOfBeaconAction.a(actionList);
      __db.h();
    } finally {
      // g() runs even when a delete throws partway through the list.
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
  public List<BeaconAction> loadLimited(int amount) {
    // There is no ORDER BY, so the query does not fix which rows come back. In SQLite a negative
    // amount means no limit, and zero gives an empty list.
    final String _sql = "SELECT * FROM BeaconAction LIMIT ?";
    final i _statement = i.a(_sql, 1);
    int _argIndex = 1;
    _statement.a(_argIndex, amount);
    final Cursor _cursor = __db.a(_statement);
    try {
      // Throws IllegalArgumentException if the result lacks any of these columns.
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
        // The loaded databaseId is kept so these entities can be passed back to deleteAll.
        _item.setDatabaseId(_tmpDatabaseId);
        final String _tmpActionId;
        _tmpActionId = _cursor.getString(_cursorIndexOfActionId);
        _item.setActionId(_tmpActionId);
        final long _tmpTimeOfPresentation;
        _tmpTimeOfPresentation = _cursor.getLong(_cursorIndexOfTimeOfPresentation);
        _item.setTimeOfPresentation(_tmpTimeOfPresentation);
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
      // The cursor and statement are released even if reading a row throws.
      _cursor.close();
      _statement.b();
    }
  }
}
