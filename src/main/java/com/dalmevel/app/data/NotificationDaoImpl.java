/*
 * Room-style data access for the Notify table that holds Notification records. The constructor
 * builds the statement adapters. insertNotifications writes a batch in one transaction. The two
 * list queries return LiveData re-run by Room's invalidation tracker when Notify changes.
 * getNotification is a blocking one-row read. receiveDate is written and compared only as the long
 * from __dateUtils.startOfDay and read back via toCalendar, so every argument that filters on it
 * goes through the same conversion.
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

public final class NotificationDaoImpl implements NotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  private final DateUtils __dateUtils = new DateUtils();

  public NotificationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE makes a row that conflicts with an existing unique key replace that
        // row instead of failing the batch.
        return "INSERT OR REPLACE INTO `Notify` (`receiveDate`,`receiveCount`,`blockCount`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Notification entity) {
        // Two Notifications with different times on the same day bind the same receiveDate value.
        statement.bindLong(1, __dateUtils.startOfDay(entity.getReceiveDate()));
        statement.bindLong(2, entity.getReceiveCount());
        statement.bindLong(3, entity.getBlockCount());
      }
    };
    new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      protected String createQuery() {
        // Delete statement keyed on the day value of receiveDate, bound through the same
        // startOfDay conversion as inserts.
        return "DELETE FROM `Notify` WHERE `receiveDate` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Notification entity) {
        statement.bindLong(1, __dateUtils.startOfDay(entity.getReceiveDate()));
      }
    };
    new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      protected String createQuery() {
        // Four placeholders: the first three set the new values, and the fourth is the receiveDate
        // used in the WHERE clause.
        return "UPDATE OR REPLACE `Notify` SET `receiveDate` = ?,`receiveCount` = ?,`blockCount` = ? WHERE `receiveDate` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Notification entity) {
        statement.bindLong(1, __dateUtils.startOfDay(entity.getReceiveDate()));
        statement.bindLong(2, entity.getReceiveCount());
        statement.bindLong(3, entity.getBlockCount());
        // The WHERE key uses the same conversion as the new value, so the update targets the row
        // for the entity's own day.
        statement.bindLong(4, __dateUtils.startOfDay(entity.getReceiveDate()));
      }
    };
  }

  @Override
  public void insertNotifications(final Notification... notifications) {
    __db.assertNotSuspendingTransaction();
    // The whole batch is written together. If insert throws, endTransaction rolls it back because
    // setTransactionSuccessful was not reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotification.insert(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Notification>> getAllNotifications() {
    final String _sql = "SELECT * FROM Notify";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the Notify table, so the query re-runs after inserts here but not after changes
    // to other tables.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Notify"}, false, new Callable<java.util.List<Notification>>() {
      @Override
      public java.util.List<Notification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReceiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveDate");
          final int _cursorIndexOfReceiveCount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveCount");
          final int _cursorIndexOfBlockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "blockCount");
          final java.util.List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Notification _item;
            final java.util.Calendar _tmpReceiveDate;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfReceiveDate);
            _tmpReceiveDate = __dateUtils.toCalendar(_tmp);
            final int _tmpReceiveCount;
            _tmpReceiveCount = _cursor.getInt(_cursorIndexOfReceiveCount);
            final int _tmpBlockCount;
            _tmpBlockCount = _cursor.getInt(_cursorIndexOfBlockCount);
            _item = new Notification(_tmpReceiveDate,_tmpReceiveCount,_tmpBlockCount);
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
  public LiveData<List<Notification>> getNotificationsSince(final Calendar since) {
    final String _sql = "SELECT * FROM Notify where receiveDate> ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The cutoff is bound once. With receiveDate strictly greater, a row for the cutoff day itself
    // is left out, since both values come from startOfDay of the same day.
    _statement.bindLong(_argIndex, __dateUtils.startOfDay(since));
    return __db.getInvalidationTracker().createLiveData(new String[]{"Notify"}, false, new Callable<java.util.List<Notification>>() {
      @Override
      public java.util.List<Notification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReceiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveDate");
          final int _cursorIndexOfReceiveCount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveCount");
          final int _cursorIndexOfBlockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "blockCount");
          final java.util.List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Notification _item;
            final java.util.Calendar _tmpReceiveDate;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfReceiveDate);
            _tmpReceiveDate = __dateUtils.toCalendar(_tmp);
            final int _tmpReceiveCount;
            _tmpReceiveCount = _cursor.getInt(_cursorIndexOfReceiveCount);
            final int _tmpBlockCount;
            _tmpBlockCount = _cursor.getInt(_cursorIndexOfBlockCount);
            _item = new Notification(_tmpReceiveDate,_tmpReceiveCount,_tmpBlockCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the reused statement only once the Callable is garbage collected, since each
        // table change re-runs it.
        _statement.release();
      }
    });
  }

  @Override
  public Notification getNotification(final Calendar since) {
    // Equality on the stored day value means any Calendar within that day finds the row, because
    // both sides are passed through startOfDay.
    final String _sql = "SELECT * FROM Notify where receiveDate= ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, __dateUtils.startOfDay(since));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfReceiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveDate");
      final int _cursorIndexOfReceiveCount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveCount");
      final int _cursorIndexOfBlockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "blockCount");
      final Notification _result;
      if (_cursor.moveToFirst()) {
        final java.util.Calendar _tmpReceiveDate;
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfReceiveDate);
        _tmpReceiveDate = __dateUtils.toCalendar(_tmp);
        final int _tmpReceiveCount;
        _tmpReceiveCount = _cursor.getInt(_cursorIndexOfReceiveCount);
        final int _tmpBlockCount;
        _tmpBlockCount = _cursor.getInt(_cursorIndexOfBlockCount);
        _result = new Notification(_tmpReceiveDate,_tmpReceiveCount,_tmpBlockCount);
      } else {
        // null when no row exists for that day, so callers must handle a day with no record yet.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released straight after the single run, because the statement is not reused.
      _statement.release();
    }
  }
}
