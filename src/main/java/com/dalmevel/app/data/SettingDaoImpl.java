/*
 * Implements SettingDao with Room for the Setting table, whose rows pair a settingKey with a
 * settingValue. Both write paths use statement adapters built once in the constructor. Each write
 * runs in its own transaction that is ended in a finally block, so a failure partway through rolls
 * back the whole batch. Reads either run once on the calling thread, as in getSettingValue, or
 * return LiveData whose query runs again whenever Room's invalidation tracker sees the Setting
 * table change.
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
import java.util.List;
import java.util.concurrent.Callable;

public final class SettingDaoImpl implements SettingDao {
  private final RoomDatabase __db;

  /**
   * Used by insertSettings. A row that conflicts with an existing one on a unique column replaces
   * it instead of failing.
   */
  private final EntityInsertionAdapter<Setting> __insertionAdapterOfSetting;

  /**
   * Used by updateSettings. It binds the key twice, once as the new settingKey and once in the
   * WHERE clause, so a row is matched by the key it already holds.
   */
  private final EntityDeletionOrUpdateAdapter<Setting> __updateAdapterOfSetting;

  public SettingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSetting = new EntityInsertionAdapter<Setting>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Setting` (`settingKey`,`settingValue`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Setting value) {
        // A null key or value is bound as SQL NULL instead of throwing, so whether the row is
        // accepted depends on the table's own constraints.
        if (value.getSettingKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSettingKey());
        }
        if (value.getSettingValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSettingValue());
        }
      }
    };
    // Deletion adapter is created but never kept
    new EntityDeletionOrUpdateAdapter<Setting>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Setting` WHERE `settingKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Setting value) {
        if (value.getSettingKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSettingKey());
        }
      }
    };
    this.__updateAdapterOfSetting = new EntityDeletionOrUpdateAdapter<Setting>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `Setting` SET `settingKey` = ?,`settingValue` = ? WHERE `settingKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Setting value) {
        if (value.getSettingKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSettingKey());
        }
        if (value.getSettingValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSettingValue());
        }
        // Parameter 3 repeats the key for the WHERE match. With a null key, `settingKey = NULL` is
        // never true, so that element updates nothing.
        if (value.getSettingKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getSettingKey());
        }
      }
    };
  }

  @Override
  public void updateSettings(Setting... settings) {
    // Throws before any work begins if called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per element. With an empty array the transaction commits having
      // changed nothing.
      __updateAdapterOfSetting.handleMultiple(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Setting>> getAllSettings() {
    // The statement is reused each time the LiveData query runs again, so it is released only in
    // finalize and not after each call.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Setting", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Setting"}, false, new Callable<List<Setting>>() {
      @Override
      public List<Setting> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
          final int _cursorIndexOfSettingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "settingKey");
          final int _cursorIndexOfSettingValue = CursorUtil.getColumnIndexOrThrow(_cursor, "settingValue");
          // Sized from the cursor count, so an empty table yields an empty list, never null.
          final List<Setting> _result = new ArrayList<Setting>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpSettingKey;
            _tmpSettingKey = _cursor.getString(_cursorIndexOfSettingKey);
            final String _tmpSettingValue;
            _tmpSettingValue = _cursor.getString(_cursorIndexOfSettingValue);
            final Setting _item = new Setting(_tmpSettingKey,_tmpSettingValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  @Override
  public void insertSettings(Setting... settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All the given settings share one transaction. For example, email_address and
      // email_confirmed saved in one call are either both written or neither is.
      __insertionAdapterOfSetting.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String getSettingValue(String key) {
    // LIMIT 1 returns at most one row, and its single selected column is read at index 0. The
    // result is null both when the key has no row and when the stored value is NULL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT settingValue FROM Setting WHERE settingKey= ? LIMIT 1", 1);
    // A null key binds NULL, which matches no row, so the result is null.
    if (key == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, key);
    }
    // The query blocks the calling thread until the cursor is read.
    __db.assertNotSuspendingTransaction();
    String _result = null;
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right away because this one-shot statement is not reused, unlike the statements
      // held by the LiveData methods.
      _statement.release();
    }
  }

  @Override
  public LiveData<String> observeSetting(String key) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT settingValue FROM Setting WHERE settingKey= ? LIMIT 1", 1);
    if (key == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, key);
    }
    // Each change to the Setting table runs the bound query again and emits the current value, or
    // null once the key has no row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Setting"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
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
}
