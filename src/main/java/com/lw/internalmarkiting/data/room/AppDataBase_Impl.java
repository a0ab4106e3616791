/*
 * Room database implementation for a single table, HotApp, at schema version 1. createOpenHelper
 * builds the SQLite open helper. Its delegate creates or drops the table, writes the schema
 * identity into room_master_table, checks the table's shape during migration, and forwards create
 * and open events to registered callbacks. The invalidation tracker watches only HotApp, and
 * hotAppDao lazily creates one shared DAO for this database.
 */
package com.lw.internalmarkiting.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // volatile so that the unlocked first check in hotAppDao sees a fully constructed DAO.
  private volatile HotAppDao _hotAppDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the delegate's version and the identity hashes passed at the end
    // against the database file when it is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // packageName is the primary key, so a second app with the same package name conflicts
        // with the stored row; isRandom holds 0 or 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HotApp` (`packageName` TEXT NOT NULL, `appName` TEXT, `imageUrl` TEXT, `isRandom` INTEGER NOT NULL, `adId` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fc203db65139c8875959a564cfa74dcf')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `HotApp`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened database for the base class, then starts change tracking on it before
        // any user callback sees it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape: packageName is the only primary-key column (position 1), isRandom and
        // adId are non-null integers, and the table has no foreign keys or indices. Any difference
        // from the table read from disk throws.
        final HashMap<String, TableInfo.Column> _columnsHotApp = new HashMap<String, TableInfo.Column>(5);
        _columnsHotApp.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1));
        _columnsHotApp.put("appName", new TableInfo.Column("appName", "TEXT", false, 0));
        _columnsHotApp.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        _columnsHotApp.put("isRandom", new TableInfo.Column("isRandom", "INTEGER", true, 0));
        _columnsHotApp.put("adId", new TableInfo.Column("adId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHotApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHotApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHotApp = new TableInfo("HotApp", _columnsHotApp, _foreignKeysHotApp, _indicesHotApp);
        final TableInfo _existingHotApp = TableInfo.read(_db, "HotApp");
        if (! _infoHotApp.equals(_existingHotApp)) {
          throw new IllegalStateException("Migration didn't properly handle HotApp(com.lw.internalmarkiting.data.model.HotApp).\n"
                  + " Expected:\n" + _infoHotApp + "\n"
                  + " Found:\n" + _existingHotApp);
        }
      }
    }, "fc203db65139c8875959a564cfa74dcf", "5ffe5e10b58cafc49a005dd53aa7fbcd");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HotApp");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread. After the delete transaction ends, a full WAL checkpoint runs,
    // and VACUUM runs only when no outer transaction is still open.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `HotApp`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking: the fast path skips the lock once the DAO exists, and the second check
  // inside the lock stops two threads from each creating one.
  @Override
  public HotAppDao hotAppDao() {
    if (_hotAppDao != null) {
      return _hotAppDao;
    } else {
      synchronized(this) {
        if(_hotAppDao == null) {
          _hotAppDao = new HotAppDao_Impl(this);
        }
        return _hotAppDao;
      }
    }
  }
}
