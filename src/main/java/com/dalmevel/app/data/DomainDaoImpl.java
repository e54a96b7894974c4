/*
 * Room-style data access for the Domain table. The constructor builds the statement adapters.
 * insertDomains writes a batch inside one transaction. The four list queries return LiveData whose
 * Callable is re-run whenever Room's invalidation tracker reports a change to Domain.
 * getDomainByName is a blocking one-row lookup. Each read maps cursor rows back into Domain
 * objects the same way. detectedDate is always written as the long from __dateUtils.startOfDay and
 * read back through __dateUtils.toCalendar, so writes and queries must both go through that same
 * conversion.
 */
package com.dalmevel.app.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

public final class DomainDaoImpl implements DomainDao {
  private final RoomDatabase __db;

  /**
   * The only adapter kept in a field; it carries out every write made through insertDomains.
   */
  private final EntityInsertionAdapter<Domain> __insertionAdapterOfDomain;

  /**
   * Converts between Calendar and the stored long for detectedDate; the same instance serves
   * inserts, query arguments and row mapping.
   */
  private final DateUtils __dateUtils = new DateUtils();

  public DomainDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDomain = new EntityInsertionAdapter<Domain>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE makes a row that conflicts with an existing unique key replace that
        // row instead of failing the batch.
        return "INSERT OR REPLACE INTO `Domain` (`domainName`,`allowedState`,`receiveCount`,`blockCount`,`detectedDate`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Domain entity) {
        // A null domain name is bound as SQL NULL rather than calling bindString with null.
        if (entity.getDomainName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDomainName());
        }
        // The boolean is stored as 1 or 0; the allowedState=1 and allowedState=0 queries below
        // depend on exactly these two values.
        final int _tmp = entity.getAllowedState() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, entity.getReceiveCount());
        statement.bindLong(4, entity.getBlockCount());
        // Only the startOfDay value is stored, so two detections on the same day store the same
        // detectedDate.
        statement.bindLong(5, __dateUtils.startOfDay(entity.getDetectedDate()));
      }
    };
    // Delete statement keyed on domainName; its single placeholder is bound the same way,
    // null-aware, as the insert's name.
    new EntityDeletionOrUpdateAdapter<Domain>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `Domain` WHERE `domainName` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Domain entity) {
        if (entity.getDomainName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDomainName());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<Domain>(__db) {
      @Override
      protected String createQuery() {
        // Six placeholders: the first five set the new values in column order, and the sixth is
        // the domainName used in the WHERE clause.
        return "UPDATE OR REPLACE `Domain` SET `domainName` = ?,`allowedState` = ?,`receiveCount` = ?,`blockCount` = ?,`detectedDate` = ? WHERE `domainName` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Domain entity) {
        if (entity.getDomainName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDomainName());
        }
        final int _tmp = entity.getAllowedState() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, entity.getReceiveCount());
        statement.bindLong(4, entity.getBlockCount());
        statement.bindLong(5, __dateUtils.startOfDay(entity.getDetectedDate()));
        // The WHERE key is bound from the same name as the first placeholder, so the row matched
        // is the one whose name is being set.
        if (entity.getDomainName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDomainName());
        }
      }
    };
  }

  @Override
  public void insertDomains(final Domain... domains) {
    // Room's guard that this blocking write is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // All domains in the call are written together. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the whole batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDomain.insert(domains);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Domain>> getAllDomains() {
    final String _sql = "SELECT * FROM Domain";
    // The statement is acquired once and reused on every re-run of the Callable, so it is released
    // in finalize rather than after a run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the Domain table. false means the query is not wrapped in a transaction, and the
    // Callable re-queries each time the table changes while the LiveData is active.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Domain"}, false, new Callable<java.util.List<Domain>>() {
      @Override
      public java.util.List<Domain> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run; a missing column throws instead of
          // reading the wrong field.
          final int _cursorIndexOfDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "domainName");
          final int _cursorIndexOfAllowedState = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedState");
          final int _cursorIndexOfReceiveCount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveCount");
          final int _cursorIndexOfBlockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "blockCount");
          final int _cursorIndexOfDetectedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "detectedDate");
          // Sized to the row count up front; an empty table yields an empty list, not null.
          final java.util.List<Domain> _result = new ArrayList<Domain>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Domain _item;
            final String _tmpDomainName;
            _tmpDomainName = _cursor.getString(_cursorIndexOfDomainName);
            final boolean _tmpAllowedState;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAllowedState);
            // Any nonzero stored value reads as allowed, not only 1.
            _tmpAllowedState = _tmp != 0;
            final int _tmpReceiveCount;
            _tmpReceiveCount = _cursor.getInt(_cursorIndexOfReceiveCount);
            final int _tmpBlockCount;
            _tmpBlockCount = _cursor.getInt(_cursorIndexOfBlockCount);
            final java.util.Calendar _tmpDetectedDate;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfDetectedDate);
            _tmpDetectedDate = __dateUtils.toCalendar(_tmp_1);
            _item = new Domain(_tmpDomainName,_tmpAllowedState,_tmpReceiveCount,_tmpBlockCount,_tmpDetectedDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run even if mapping throws; the statement stays open
          // for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs when the Callable is garbage collected, which gives the statement back to Room's
        // pool once nothing can re-run this query.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Domain>> getAllowedDomains() {
    // Selects only rows stored with allowedState 1, that is, domains inserted with
    // getAllowedState() true.
    final String _sql = "SELECT * FROM Domain where allowedState=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Domain"}, false, new Callable<java.util.List<Domain>>() {
      @Override
      public java.util.List<Domain> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "domainName");
          final int _cursorIndexOfAllowedState = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedState");
          final int _cursorIndexOfReceiveCount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveCount");
          final int _cursorIndexOfBlockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "blockCount");
          final int _cursorIndexOfDetectedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "detectedDate");
          final java.util.List<Domain> _result = new ArrayList<Domain>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Domain _item;
            final String _tmpDomainName;
            _tmpDomainName = _cursor.getString(_cursorIndexOfDomainName);
            final boolean _tmpAllowedState;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAllowedState);
            _tmpAllowedState = _tmp != 0;
            final int _tmpReceiveCount;
            _tmpReceiveCount = _cursor.getInt(_cursorIndexOfReceiveCount);
            final int _tmpBlockCount;
            _tmpBlockCount = _cursor.getInt(_cursorIndexOfBlockCount);
            final java.util.Calendar _tmpDetectedDate;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfDetectedDate);
            _tmpDetectedDate = __dateUtils.toCalendar(_tmp_1);
            _item = new Domain(_tmpDomainName,_tmpAllowedState,_tmpReceiveCount,_tmpBlockCount,_tmpDetectedDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Domain>> getBlockedDomains() {
    // Selects only rows stored with allowedState 0, the counterpart of getAllowedDomains.
    final String _sql = "SELECT * FROM Domain where allowedState=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Domain"}, false, new Callable<java.util.List<Domain>>() {
      @Override
      public java.util.List<Domain> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "domainName");
          final int _cursorIndexOfAllowedState = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedState");
          final int _cursorIndexOfReceiveCount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveCount");
          final int _cursorIndexOfBlockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "blockCount");
          final int _cursorIndexOfDetectedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "detectedDate");
          final java.util.List<Domain> _result = new ArrayList<Domain>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Domain _item;
            final String _tmpDomainName;
            _tmpDomainName = _cursor.getString(_cursorIndexOfDomainName);
            final boolean _tmpAllowedState;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAllowedState);
            _tmpAllowedState = _tmp != 0;
            final int _tmpReceiveCount;
            _tmpReceiveCount = _cursor.getInt(_cursorIndexOfReceiveCount);
            final int _tmpBlockCount;
            _tmpBlockCount = _cursor.getInt(_cursorIndexOfBlockCount);
            final java.util.Calendar _tmpDetectedDate;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfDetectedDate);
            _tmpDetectedDate = __dateUtils.toCalendar(_tmp_1);
            _item = new Domain(_tmpDomainName,_tmpAllowedState,_tmpReceiveCount,_tmpBlockCount,_tmpDetectedDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Domain>> getDomainsDetectedSince(final Calendar since) {
    // The comparison is strict. Example: since and detectedDate on the same day both go through
    // startOfDay and give equal values, so rows from that day are excluded; a row from the next
    // day is included.
    final String _sql = "SELECT * FROM Domain WHERE detectedDate> ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once when the LiveData is created, so every later re-run still compares against this
    // same cutoff.
    _statement.bindLong(_argIndex, __dateUtils.startOfDay(since));
    return __db.getInvalidationTracker().createLiveData(new String[]{"Domain"}, false, new Callable<java.util.List<Domain>>() {
      @Override
      public java.util.List<Domain> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "domainName");
          final int _cursorIndexOfAllowedState = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedState");
          final int _cursorIndexOfReceiveCount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveCount");
          final int _cursorIndexOfBlockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "blockCount");
          final int _cursorIndexOfDetectedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "detectedDate");
          final java.util.List<Domain> _result = new ArrayList<Domain>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Domain _item;
            final String _tmpDomainName;
            _tmpDomainName = _cursor.getString(_cursorIndexOfDomainName);
            final boolean _tmpAllowedState;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAllowedState);
            _tmpAllowedState = _tmp != 0;
            final int _tmpReceiveCount;
            _tmpReceiveCount = _cursor.getInt(_cursorIndexOfReceiveCount);
            final int _tmpBlockCount;
            _tmpBlockCount = _cursor.getInt(_cursorIndexOfBlockCount);
            final java.util.Calendar _tmpDetectedDate;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfDetectedDate);
            _tmpDetectedDate = __dateUtils.toCalendar(_tmp_1);
            _item = new Domain(_tmpDomainName,_tmpAllowedState,_tmpReceiveCount,_tmpBlockCount,_tmpDetectedDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Domain getDomainByName(final String domainName) {
    final String _sql = "SELECT * FROM Domain WHERE domainName= ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds SQL NULL. Under SQL comparison rules "= NULL" never matches, so this
    // returns null.
    if (domainName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domainName);
    }
    // This is a direct blocking read, unlike the LiveData queries, so the caller's thread waits
    // for the query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "domainName");
      final int _cursorIndexOfAllowedState = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedState");
      final int _cursorIndexOfReceiveCount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveCount");
      final int _cursorIndexOfBlockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "blockCount");
      final int _cursorIndexOfDetectedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "detectedDate");
      final Domain _result;
      // Only the first row is mapped, and the query already limits to one. With no matching row
      // the method returns null rather than throwing.
      if (_cursor.moveToFirst()) {
        final String _tmpDomainName;
        _tmpDomainName = _cursor.getString(_cursorIndexOfDomainName);
        final boolean _tmpAllowedState;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllowedState);
        _tmpAllowedState = _tmp != 0;
        final int _tmpReceiveCount;
        _tmpReceiveCount = _cursor.getInt(_cursorIndexOfReceiveCount);
        final int _tmpBlockCount;
        _tmpBlockCount = _cursor.getInt(_cursorIndexOfBlockCount);
        final java.util.Calendar _tmpDetectedDate;
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfDetectedDate);
        _tmpDetectedDate = __dateUtils.toCalendar(_tmp_1);
        _result = new Domain(_tmpDomainName,_tmpAllowedState,_tmpReceiveCount,_tmpBlockCount,_tmpDetectedDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right away, unlike the LiveData queries, because this statement is used only
      // once.
      _statement.release();
    }
  }
}
