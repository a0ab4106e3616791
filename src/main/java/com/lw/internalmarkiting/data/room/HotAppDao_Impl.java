/*
 * Room DAO implementation for HotApp rows. The constructor builds three statement adapters once;
 * they bind a HotApp's fields to positional parameters for insert-or-replace, delete by package
 * name, and update by package name. Each write method runs its adapter inside a transaction that
 * commits only if the statement does not throw. The read methods acquire a pooled query and read
 * the cursor into plain values or HotApp objects. They close the cursor and release the query in
 * finally blocks, so both are freed even when reading fails.
 */
package com.lw.internalmarkiting.data.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lw.internalmarkiting.data.model.HotApp;

import java.util.ArrayList;
import java.util.List;

public final class HotAppDao_Impl implements HotAppDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfHotApp;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfHotApp;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfHotApp;

  public HotAppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter positions 1 to 5 must match the column list in the SQL. Null strings bind SQL
    // NULL, and isRandom is stored as 1 or 0.
    this.__insertionAdapterOfHotApp = new EntityInsertionAdapter<HotApp>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `HotApp`(`packageName`,`appName`,`imageUrl`,`isRandom`,`adId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HotApp value) {
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        final int _tmp;
        _tmp = value.isRandom() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getAdId());
      }
    };
    this.__deletionAdapterOfHotApp = new EntityDeletionOrUpdateAdapter<HotApp>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `HotApp` WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HotApp value) {
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
      }
    };
    this.__updateAdapterOfHotApp = new EntityDeletionOrUpdateAdapter<HotApp>(__db) {
      @Override
      public String createQuery() {
        // packageName is bound twice: once as the new value (position 1) and once as the key of
        // the row to change (position 6). UPDATE OR ABORT makes a conflicting update fail instead
        // of replacing another row.
        return "UPDATE OR ABORT `HotApp` SET `packageName` = ?,`appName` = ?,`imageUrl` = ?,`isRandom` = ?,`adId` = ? WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HotApp value) {
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        final int _tmp;
        _tmp = value.isRandom() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getAdId());
        if (value.getPackageName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPackageName());
        }
      }
    };
  }

  @Override
  public Long addNewAd(HotApp ad) {
    // The method refuses to run inside a suspending transaction, then wraps the insert so that a
    // failure rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfHotApp.insertAndReturnId(ad);
      // This is reached only if the insert did not throw; endTransaction in the finally block then
      // commits, and otherwise rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void Delete(HotApp ad) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row whose packageName matches; nothing changes when no row matches.
      __deletionAdapterOfHotApp.handle(ad);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(HotApp ad) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHotApp.handle(ad);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> getRandomAppId() {
    final String _sql = "SELECT packageName FROM HotApp WHERE isRandom=1";
    // The second argument is the number of bind parameters, which is zero here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // A NULL packageName would come back as a null entry, although the schema declares the
        // column NOT NULL.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public HotApp getRandom(String id) {
    final String _sql = "SELECT * FROM HotApp WHERE packageName=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds SQL NULL, and packageName = NULL matches no row, so the method then returns
    // null.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name because SELECT * does not fix them here; a missing
      // column throws.
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfIsRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "isRandom");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final HotApp _result;
      // Only the first row is read; packageName is the primary key, so at most one row matches. No
      // row gives null.
      if(_cursor.moveToFirst()) {
        _result = new HotApp();
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _result.setPackageName(_tmpPackageName);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        _result.setAppName(_tmpAppName);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _result.setImageUrl(_tmpImageUrl);
        final boolean _tmpIsRandom;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRandom);
        // Any nonzero stored integer reads as true.
        _tmpIsRandom = _tmp != 0;
        _result.setRandom(_tmpIsRandom);
        _result.setAdId(_cursor.getInt(_cursorIndexOfAdId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HotApp> getAllHotAds() {
    final String _sql = "SELECT * FROM HotApp WHERE isRandom=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfIsRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "isRandom");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      // The list is sized to the row count, and no matching rows yield an empty list, not null.
      final List<HotApp> _result = new ArrayList<HotApp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HotApp _item;
        _item = new HotApp();
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.setPackageName(_tmpPackageName);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        _item.setAppName(_tmpAppName);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final boolean _tmpIsRandom;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRandom);
        _tmpIsRandom = _tmp != 0;
        _item.setRandom(_tmpIsRandom);
        _item.setAdId(_cursor.getInt(_cursorIndexOfAdId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getHotAppCount() {
    final String _sql = "SELECT COUNT(packageName) FROM HotApp WHERE isRandom=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // COUNT returns one row even when there are no hot apps, giving 0; the else branch covers a
      // cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
