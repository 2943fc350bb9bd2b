/*
 * Creates six tables at schema version 1, drops them all when Room must rebuild, and gives the
 * invalidation tracker the table list to watch. Server and AppConfigs share SERVER_COLUMNS and
 * differ only in their leading columns. userDao builds one UserDao_Impl on first use and returns
 * that same one afterwards.
 */
package com.caldevan.matinbet.model;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Kept by hand in the shape Room generates, beside {@link UserDao_Impl}: the tables and columns are
 * those that UserDao_Impl's SQL names.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // This list also drives dropAllTables, clearAllTables and the invalidation tracker. A new table
  // must be added here as well as in createAllTables.
  private static final String[] TABLES = {"User", "Server", "AppConfigs", "VPNSetting", "AppSettings", "OpenVPNModel"};

  // The shared tail of the Server and AppConfigs tables. platform is its only column that must not
  // be null.
  private static final String SERVER_COLUMNS = "`title` TEXT, `key` TEXT, `perTitle` TEXT, `countery_icon` TEXT, `ipName` TEXT, `perIpName` TEXT, `connection_type` TEXT, `type` TEXT, `Config_type` TEXT, `platform` INTEGER NOT NULL, `udp_openvpn` TEXT, `tcp_openvpn` TEXT, `presharekey` TEXT, `address` TEXT, `countery` TEXT";

  // volatile so that userDao's unlocked first check sees a fully built instance that another
  // thread published.
  private volatile UserDao _userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's version 1 and the identity hash matin-1 are what RoomOpenHelper checks
    // against an existing file when it opens it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes a repeated call on a file that already has the table do nothing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `firstuse` INTEGER NOT NULL, `username` TEXT, `password` TEXT, `expdate` TEXT, `unixtime` TEXT, `flogin_date` TEXT, `day` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Server` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `por` TEXT, `password` TEXT, " + SERVER_COLUMNS + ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppConfigs` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, " + SERVER_COLUMNS + ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS `VPNSetting` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kill_swith` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppSettings` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account_buy` TEXT, `account_renewal` TEXT, `ticket` TEXT, `operator_support` TEXT, `telegram_support` TEXT, `instagram_page` TEXT, `panel_address` TEXT, `telegram_channel` TEXT, `id` INTEGER NOT NULL, `address` TEXT, `changepassword` TEXT, `notification` TEXT, `per_notification` TEXT)");
        // uid comes last here, matching the field order of OpenVPNModel.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OpenVPNModel` (`countery` TEXT, `data` TEXT, `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // On every open, the handle is kept for RoomDatabase and change tracking starts on it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "matin-1", "matin-1");
    // The file name comes from the builder, which is matin.db in IgniterApplication.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // A single transaction, so either every table is emptied or, on a failure, none is. Rows are
      // removed but the tables remain.
      beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public UserDao userDao() {
    // Once the instance exists, this path skips the lock. The second check inside the lock stops
    // two racing threads from each building one.
    if (_userDao != null) {
      return _userDao;
    }
    synchronized (this) {
      if (_userDao == null) {
        _userDao = new UserDao_Impl(this);
      }
      return _userDao;
    }
  }
}
