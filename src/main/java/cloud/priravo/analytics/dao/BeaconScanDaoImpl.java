package cloud.priravo.analytics.dao;

import android.arch.b.b.i;
import android.arch.b.b.j;
import android.database.Cursor;

import cloud.priravo.analytics.model.BeaconScan;

import java.util.ArrayList;
import java.util.List;

public class BeaconScanDaoImpl implements BeaconScanDao {
  private final android.arch.b.b.f __db;

  private final android.arch.b.b.c __insertionAdapterOfBeaconScan;

  private final android.arch.b.b.b_2 __deletionAdapterOfBeaconScan;

  private final j __preparedStmtOfDeleteAll;

  public BeaconScanDaoImpl(android.arch.b.b.f __db) {
    this.__db = __db;
    this.__insertionAdapterOfBeaconScan = new android.arch.b.b.c<BeaconScan>(__db) {
      @Override
      public void a(android.arch.b.a.f stmt, BeaconScan value) {
        // Bind indexes 1 to 8 must follow the column order in the INSERT text. Null strings are
        // bound as SQL NULL.
        stmt.a(1, value.getDatabaseId());
        stmt.a(2, value.getTrigger());
        if (value.getPid() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getPid());
        }
        stmt.a(4, value.getCreatedAt());
        if (value.getGeohash() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getGeohash());
        }
        if (value.getMac() == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.getMac());
        }
        stmt.a(7, value.getRssi());
        if (value.getPairingId() == null) {
          stmt.a(8);
        } else {
          stmt.a(8, value.getPairingId());
        }
      }

      @Override
      public String a() {
        // nullif(?, 0) writes a databaseId of 0 as NULL rather than 0, so 0 marks an entity
        // without an id. OR IGNORE drops a row that breaks a constraint instead of failing.
        return "INSERT OR IGNORE INTO `BeaconScan`(`databaseId`,`trigger`,`pid`,`createdAt`,`geohash`,`mac`,`rssi`,`pairingId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfBeaconScan = new android.arch.b.b.b_2<BeaconScan>(__db) {
      @Override
      public void a(android.arch.b.a.f stmt, BeaconScan value) {
        // Only databaseId identifies the row to delete, so an entity whose databaseId is still 0
        // matches no stored row.
        stmt.a(1, value.getDatabaseId());
      }

      @Override
      public String a() {
        return "DELETE FROM `BeaconScan` WHERE `databaseId` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new j(__db) {
      @Override
      public String a() {
        // There is no WHERE clause, so this empties the whole table.
        String _query = "DELETE FROM BeaconScan";
        return _query;
      }
    };
  }

  @Override
  public void insert(BeaconScan scan) {
    __db.f();
    try {
      __insertionAdapterOfBeaconScan.a(scan);
      __db.h();
    } finally {
      // g() runs even when the adapter throws.
      __db.g();
    }
  }

  @Override
  public void deleteAll(List<BeaconScan> scanList) {
    __db.f();
    try {
      __deletionAdapterOfBeaconScan.a(scanList);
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
  public List<BeaconScan> loadLimited(int amount) {
    // There is no ORDER BY, so the query does not fix which rows come back. In SQLite a negative
    // amount means no limit, and zero gives an empty list.
    final String _sql = "SELECT * FROM BeaconScan LIMIT ?";
    final i _statement = i.a(_sql, 1);
    int _argIndex = 1;
    _statement.a(_argIndex, amount);
    final Cursor _cursor = __db.a(_statement);
    try {
      // Throws IllegalArgumentException if the result lacks any of these columns.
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
        // The loaded databaseId is kept so these entities can be passed back to deleteAll.
        _item.setDatabaseId(_tmpDatabaseId);
        final int _tmpTrigger;
        _tmpTrigger = _cursor.getInt(_cursorIndexOfTrigger);
        _item.setTrigger(_tmpTrigger);
        final String _tmpPid;
        _tmpPid = _cursor.getString(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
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
      // The cursor and statement are released even if reading a row throws.
      _cursor.close();
      _statement.b();
    }
  }
}
