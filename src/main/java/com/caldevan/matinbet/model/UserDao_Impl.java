/*
 * Maps the app's VPN and account records onto SQLite tables through Room, with one insert, delete
 * or read method per table. The constructor builds reusable statement holders, each with its SQL
 * text and, for the entity adapters, a bind routine that copies an object's getters into numbered
 * placeholders. Writes run inside a transaction on the shared RoomDatabase, so a failure before
 * the success mark rolls the change back. Reads acquire a pooled query, walk a cursor, fill fresh
 * objects through their setters, and always close the cursor and release the query, even when
 * mapping throws.
 */
package com.caldevan.matinbet.model;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method works on the single RoomDatabase passed to the constructor, and all statement
 * holders are final and set once, so an instance keeps no per-call state between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Supplies the transactions and cursors for every method and is handed to each adapter and
  // shared statement built in the constructor.
  private final RoomDatabase __db;

  // Writes VPNSetting rows; its uid placeholder goes through nullif, so a uid of 0 is sent as
  // NULL.
  private final EntityInsertionAdapter<VPNSetting> __insertionAdapterOfVPNSetting;

  // Writes User rows with replace-on-conflict, used only by insertUser.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Writes OpenVPNModel rows; unlike the other adapters, uid is the last placeholder here.
  private final EntityInsertionAdapter<OpenVPNModel> __insertionAdapterOfOpenVPNModel;

  // Writes Server rows covering all 18 columns that allServers and server read back.
  private final EntityInsertionAdapter<Server> __insertionAdapterOfServer;

  // Writes AppSettings rows, the same table that getSetting reads from.
  private final EntityInsertionAdapter<AppSettings> __insertionAdapterOfAppSettings;

  // Writes AppConfigs rows, the same table that appConfig reads from and deleteAppConfig clears.
  private final EntityInsertionAdapter<AppConfigs> __insertionAdapterOfAppConfigs;

  // Deletes one User row matched by uid alone; no other field of the passed object is bound.
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  // Deletes one Server row matched by uid alone, the same way as the User deletion adapter.
  private final EntityDeletionOrUpdateAdapter<Server> __deletionAdapterOfServer;

  // Holds the no-argument statement that empties the appconfigs table; it is acquired and released
  // around each deleteAppConfig call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAppConfig;

  // Holds the statement run by deleteAppSetting, which empties the vpnsetting table rather than
  // appsettings.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAppSetting;

  // Holds the statement that empties the server table for deleteServers.
  private final SharedSQLiteStatement __preparedStmtOfDeleteServers;

  // Holds the statement that empties the User table for DeleteAllUser.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUser;

  // Builds every adapter and shared statement up front, so each later call only binds values and
  // runs. The placeholder positions in each bind routine must stay in step with the column list in
  // the paired createQuery, or values land in the wrong columns.
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Serializes a VPNSetting into the two-column insert used by insertSetting.
    this.__insertionAdapterOfVPNSetting = new EntityInsertionAdapter<VPNSetting>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound uid of 0 into NULL, so an unsaved object with uid 0 does not
        // pin the key to 0; when uid is the table's integer key, SQLite then assigns the next one.
        // Any nonzero uid, such as 5, is kept and replaces the existing row with uid 5.
        return "INSERT OR REPLACE INTO `VPNSetting` (`uid`,`kill_swith`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VPNSetting value) {
        stmt.bindLong(1, value.getUid());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false;
        // allSettings reverses this with a nonzero test.
        _tmp = value.isKill_swith() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    // Serializes a User, binding placeholders 1 to 8 in the same order as the column list.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The column is named firstuse while the object uses isFirstUser and setFirstUser; allUser
        // maps the same column name back.
        return "INSERT OR REPLACE INTO `User` (`uid`,`firstuse`,`username`,`password`,`expdate`,`unixtime`,`flogin_date`,`day`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getUid());
        final int _tmp;
        _tmp = value.isFirstUser() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // Each nullable string field is checked first and bound with bindNull when absent, so a
        // null username is stored as SQL NULL and comes back as null from allUser.
        if (value.getUsername() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUsername());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPassword());
        }
        if (value.getExpdate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExpdate());
        }
        if (value.getUnixtime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUnixtime());
        }
        if (value.getFlogin_date() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFlogin_date());
        }
        // day is bound directly as a number with no null check, so it always stores a value.
        stmt.bindLong(8, value.getDay());
      }
    };
    // Serializes an OpenVPNModel; the order here is countery, data, then uid.
    this.__insertionAdapterOfOpenVPNModel = new EntityInsertionAdapter<OpenVPNModel>(__db) {
      @Override
      public String createQuery() {
        // Because uid is the third column, nullif wraps the third placeholder, and bind puts uid
        // at index 3 to match; moving a column means changing both places.
        return "INSERT OR REPLACE INTO `OpenVPNModel` (`countery`,`data`,`uid`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenVPNModel value) {
        if (value.getCountery() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCountery());
        }
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getData());
        }
        stmt.bindLong(3, value.getUid());
      }
    };
    // Serializes a Server into 18 placeholders; only uid, at 1, and platform, at 13, are numeric,
    // and every other field may be null.
    this.__insertionAdapterOfServer = new EntityInsertionAdapter<Server>(__db) {
      @Override
      public String createQuery() {
        // Column 3 is named por and column 5 key, the same names that the Server readers look up
        // when mapping rows back.
        return "INSERT OR REPLACE INTO `Server` (`uid`,`title`,`por`,`password`,`key`,`perTitle`,`countery_icon`,`ipName`,`perIpName`,`connection_type`,`type`,`Config_type`,`platform`,`udp_openvpn`,`tcp_openvpn`,`presharekey`,`address`,`countery`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Server value) {
        stmt.bindLong(1, value.getUid());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getPor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPor());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPassword());
        }
        if (value.getKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getKey());
        }
        if (value.getPerTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPerTitle());
        }
        if (value.getCountery_icon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountery_icon());
        }
        if (value.getIpName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIpName());
        }
        if (value.getPerIpName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPerIpName());
        }
        if (value.getConnection_type() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getConnection_type());
        }
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        if (value.getConfig_type() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getConfig_type());
        }
        // platform is bound unconditionally as a number, unlike the surrounding string fields,
        // which fall back to NULL.
        stmt.bindLong(13, value.getPlatform());
        if (value.getUdp_openvpn() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUdp_openvpn());
        }
        if (value.getTcp_openvpn() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTcp_openvpn());
        }
        if (value.getPresharekey() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPresharekey());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAddress());
        }
        if (value.getCountery() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCountery());
        }
      }
    };
    // Serializes AppSettings into 14 placeholders, where uid at 1 and id at 10 are the only
    // numeric ones.
    this.__insertionAdapterOfAppSettings = new EntityInsertionAdapter<AppSettings>(__db) {
      @Override
      public String createQuery() {
        // Only the uid placeholder is wrapped in nullif, so an id of 0 is stored as 0 while a uid
        // of 0 is sent as NULL.
        return "INSERT OR REPLACE INTO `AppSettings` (`uid`,`account_buy`,`account_renewal`,`ticket`,`operator_support`,`telegram_support`,`instagram_page`,`panel_address`,`telegram_channel`,`id`,`address`,`changepassword`,`notification`,`per_notification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppSettings value) {
        stmt.bindLong(1, value.getUid());
        if (value.getAccount_buy() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccount_buy());
        }
        if (value.getAccount_renewal() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccount_renewal());
        }
        if (value.getTicket() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTicket());
        }
        if (value.getOperator_support() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOperator_support());
        }
        if (value.getTelegram_support() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTelegram_support());
        }
        if (value.getInstagram_page() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInstagram_page());
        }
        if (value.getPanel_address() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPanel_address());
        }
        if (value.getTelegram_channel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTelegram_channel());
        }
        // id is bound with bindLong and no null check, just like uid, yet it is a plain column
        // with no nullif.
        stmt.bindLong(10, value.getId());
        if (value.getAddress() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAddress());
        }
        if (value.getChangepassword() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getChangepassword());
        }
        if (value.getNotification() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNotification());
        }
        if (value.getPer_notification() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPer_notification());
        }
      }
    };
    // Serializes AppConfigs; the column list matches Server's from title onward except that por
    // and password are absent and status comes second.
    this.__insertionAdapterOfAppConfigs = new EntityInsertionAdapter<AppConfigs>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AppConfigs` (`uid`,`status`,`title`,`key`,`perTitle`,`countery_icon`,`ipName`,`perIpName`,`connection_type`,`type`,`Config_type`,`platform`,`udp_openvpn`,`tcp_openvpn`,`presharekey`,`address`,`countery`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppConfigs value) {
        stmt.bindLong(1, value.getUid());
        final int _tmp;
        // status is stored as 1 or 0; appConfig turns any nonzero value back into true.
        _tmp = value.isStatus() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKey());
        }
        if (value.getPerTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPerTitle());
        }
        if (value.getCountery_icon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountery_icon());
        }
        if (value.getIpName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIpName());
        }
        if (value.getPerIpName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPerIpName());
        }
        if (value.getConnection_type() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getConnection_type());
        }
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
        if (value.getConfig_type() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getConfig_type());
        }
        // platform falls at index 12 here, not 13 as in Server, because AppConfigs has no por or
        // password columns before it.
        stmt.bindLong(12, value.getPlatform());
        if (value.getUdp_openvpn() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUdp_openvpn());
        }
        if (value.getTcp_openvpn() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTcp_openvpn());
        }
        if (value.getPresharekey() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPresharekey());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAddress());
        }
        if (value.getCountery() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCountery());
        }
      }
    };
    // Binds only uid, so deleting a User whose uid matches no row changes nothing and raises no
    // error.
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `User` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    // Matches Server rows by uid only; two objects with different titles but the same uid delete
    // the same row.
    this.__deletionAdapterOfServer = new EntityDeletionOrUpdateAdapter<Server>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Server` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Server value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    // The statement takes no arguments, so acquire returns it ready to execute with nothing to
    // bind.
    this.__preparedStmtOfDeleteAppConfig = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM appconfigs";
        return _query;
      }
    };
    // Targets vpnsetting, the table written by insertSetting and read by allSettings.
    this.__preparedStmtOfDeleteAppSetting = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM vpnsetting";
        return _query;
      }
    };
    // Clears every row of the server table in one statement, with no filter.
    this.__preparedStmtOfDeleteServers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM server";
        return _query;
      }
    };
    // Clears every row of the User table, in contrast to deleteUser, which removes one by uid.
    this.__preparedStmtOfDeleteAllUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM User";
        return _query;
      }
    };
  }

  // Inserts or replaces the VPNSetting row inside its own transaction.
  @Override
  public void insertSetting(final VPNSetting vpnSetting) {
    // Room's check that this blocking call is not being made inside a suspending transaction,
    // which it rejects by throwing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVPNSetting.insert(vpnSetting);
      // The success mark must come before endTransaction; if insert throws, this line is skipped
      // and endTransaction in the finally block rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Because the SQL uses INSERT OR REPLACE, calling this with the uid of an existing user
  // overwrites that row instead of failing.
  @Override
  public void insertUser(final User users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes exactly one OpenVPNModel row per call, replacing any row with the same nonzero uid.
  @Override
  public void insertAll(final OpenVPNModel openVPNModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOpenVPNModel.insert(openVPNModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Adds or replaces one Server row; a Server with uid 0 gets a new key, while one read back from
  // allServers keeps its uid and overwrites itself.
  @Override
  public void insertServers(final Server servers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfServer.insert(servers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores one AppSettings row; getSetting later returns only the first row the table yields.
  @Override
  public void insertSettings(final AppSettings setting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppSettings.insert(setting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores one AppConfigs row with the same transaction pattern as the other inserts.
  @Override
  public void insetConfig(final AppConfigs configs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppConfigs.insert(configs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handle binds the uid and runs the delete; it returns the number of rows removed, which is
  // dropped here, so the caller cannot tell whether any row matched.
  @Override
  public void deleteUser(final User users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUser.handle(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the Server row whose uid equals server.getUid() inside a transaction.
  @Override
  public void deleteServer(final Server server) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfServer.handle(server);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The shared statement is acquired before the transaction opens and given back only after it
  // ends, so it is never returned while still in use.
  @Override
  public void deleteAppConfig() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppConfig.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in the finally block lets the holder reuse the statement on the next call even
      // when the delete throws.
      __preparedStmtOfDeleteAppConfig.release(_stmt);
    }
  }

  // Empties vpnsetting, so a later allSettings call finds no row and returns null until
  // insertSetting runs again.
  @Override
  public void deleteAppSetting() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppSetting.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAppSetting.release(_stmt);
    }
  }

  // Empties the server table; allServers then returns an empty list and server returns null for
  // any name.
  @Override
  public void deleteServers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteServers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteServers.release(_stmt);
    }
  }

  // Empties the User table in one statement; allUser then returns an empty list, not null.
  @Override
  public void DeleteAllUser() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUser.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllUser.release(_stmt);
    }
  }

  // Returns the first appconfigs row as an object, or null when the table is empty.
  @Override
  public AppConfigs appConfig() {
    final String _sql = "SELECT * FROM appconfigs";
    // Takes a pooled query object sized for zero bound arguments; it must be released in the
    // finally block to return to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal; the cursor is owned here and closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, so the order of
      // columns in SELECT * does not matter, but a missing column makes this throw before any
      // object is built.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfPerTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "perTitle");
      final int _cursorIndexOfCounteryIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "countery_icon");
      final int _cursorIndexOfIpName = CursorUtil.getColumnIndexOrThrow(_cursor, "ipName");
      final int _cursorIndexOfPerIpName = CursorUtil.getColumnIndexOrThrow(_cursor, "perIpName");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connection_type");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfConfigType = CursorUtil.getColumnIndexOrThrow(_cursor, "Config_type");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfUdpOpenvpn = CursorUtil.getColumnIndexOrThrow(_cursor, "udp_openvpn");
      final int _cursorIndexOfTcpOpenvpn = CursorUtil.getColumnIndexOrThrow(_cursor, "tcp_openvpn");
      final int _cursorIndexOfPresharekey = CursorUtil.getColumnIndexOrThrow(_cursor, "presharekey");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCountery = CursorUtil.getColumnIndexOrThrow(_cursor, "countery");
      final AppConfigs _result;
      // With no ORDER BY, when several rows exist the one returned is whichever SQLite yields
      // first; an empty table skips straight to null.
      if (_cursor.moveToFirst()) {
        _result = new AppConfigs();
        _result.setUid(_cursor.getInt(_cursorIndexOfUid));
        final boolean _tmpStatus;
        // Reverses the 1/0 encoding: a stored 1 gives true, 0 gives false, and any other nonzero
        // number also reads as true.
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus) != 0;
        _result.setStatus(_tmpStatus);
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setKey(_cursor.getString(_cursorIndexOfKey));
        _result.setPerTitle(_cursor.getString(_cursorIndexOfPerTitle));
        _result.setCountery_icon(_cursor.getString(_cursorIndexOfCounteryIcon));
        _result.setIpName(_cursor.getString(_cursorIndexOfIpName));
        _result.setPerIpName(_cursor.getString(_cursorIndexOfPerIpName));
        _result.setConnection_type(_cursor.getString(_cursorIndexOfConnectionType));
        _result.setType(_cursor.getString(_cursorIndexOfType));
        _result.setConfig_type(_cursor.getString(_cursorIndexOfConfigType));
        _result.setPlatform(_cursor.getInt(_cursorIndexOfPlatform));
        _result.setUdp_openvpn(_cursor.getString(_cursorIndexOfUdpOpenvpn));
        _result.setTcp_openvpn(_cursor.getString(_cursorIndexOfTcpOpenvpn));
        _result.setPresharekey(_cursor.getString(_cursorIndexOfPresharekey));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setCountery(_cursor.getString(_cursorIndexOfCountery));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, on both the normal and
      // the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the first vpnsetting row into a VPNSetting, or returns null when none is stored.
  @Override
  public VPNSetting allSettings() {
    final String _sql = "SELECT * FROM vpnsetting";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfKillSwith = CursorUtil.getColumnIndexOrThrow(_cursor, "kill_swith");
      final VPNSetting _result;
      if (_cursor.moveToFirst()) {
        _result = new VPNSetting();
        _result.setUid(_cursor.getInt(_cursorIndexOfUid));
        final boolean _tmpKill_swith;
        // A stored kill_swith of 1 yields true, matching the encoding used by the VPNSetting
        // insertion adapter.
        _tmpKill_swith = _cursor.getInt(_cursorIndexOfKillSwith) != 0;
        _result.setKill_swith(_tmpKill_swith);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads every Server row; an empty table gives an empty list rather than null.
  @Override
  public List<Server> allServers() {
    final String _sql = "SELECT * FROM Server";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPor = CursorUtil.getColumnIndexOrThrow(_cursor, "por");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfPerTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "perTitle");
      final int _cursorIndexOfCounteryIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "countery_icon");
      final int _cursorIndexOfIpName = CursorUtil.getColumnIndexOrThrow(_cursor, "ipName");
      final int _cursorIndexOfPerIpName = CursorUtil.getColumnIndexOrThrow(_cursor, "perIpName");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connection_type");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfConfigType = CursorUtil.getColumnIndexOrThrow(_cursor, "Config_type");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfUdpOpenvpn = CursorUtil.getColumnIndexOrThrow(_cursor, "udp_openvpn");
      final int _cursorIndexOfTcpOpenvpn = CursorUtil.getColumnIndexOrThrow(_cursor, "tcp_openvpn");
      final int _cursorIndexOfPresharekey = CursorUtil.getColumnIndexOrThrow(_cursor, "presharekey");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCountery = CursorUtil.getColumnIndexOrThrow(_cursor, "countery");
      // Presizing the list to the cursor's row count avoids regrowth; with three servers it starts
      // with capacity 3 and ends holding 3 items.
      final List<Server> _result = new ArrayList<Server>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext both advances and ends the loop
      // once the rows run out.
      while(_cursor.moveToNext()) {
        final Server _item;
        // A new Server is created for each row, so the returned items share no state with one
        // another.
        _item = new Server();
        _item.setUid(_cursor.getInt(_cursorIndexOfUid));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setPor(_cursor.getString(_cursorIndexOfPor));
        _item.setPassword(_cursor.getString(_cursorIndexOfPassword));
        _item.setKey(_cursor.getString(_cursorIndexOfKey));
        _item.setPerTitle(_cursor.getString(_cursorIndexOfPerTitle));
        _item.setCountery_icon(_cursor.getString(_cursorIndexOfCounteryIcon));
        _item.setIpName(_cursor.getString(_cursorIndexOfIpName));
        _item.setPerIpName(_cursor.getString(_cursorIndexOfPerIpName));
        _item.setConnection_type(_cursor.getString(_cursorIndexOfConnectionType));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setConfig_type(_cursor.getString(_cursorIndexOfConfigType));
        _item.setPlatform(_cursor.getInt(_cursorIndexOfPlatform));
        _item.setUdp_openvpn(_cursor.getString(_cursorIndexOfUdpOpenvpn));
        _item.setTcp_openvpn(_cursor.getString(_cursorIndexOfTcpOpenvpn));
        _item.setPresharekey(_cursor.getString(_cursorIndexOfPresharekey));
        _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _item.setCountery(_cursor.getString(_cursorIndexOfCountery));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first appsettings row, or null when the table is empty.
  @Override
  public AppSettings getSetting() {
    final String _sql = "SELECT * FROM appsettings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfAccountBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "account_buy");
      final int _cursorIndexOfAccountRenewal = CursorUtil.getColumnIndexOrThrow(_cursor, "account_renewal");
      final int _cursorIndexOfTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket");
      final int _cursorIndexOfOperatorSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "operator_support");
      final int _cursorIndexOfTelegramSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "telegram_support");
      final int _cursorIndexOfInstagramPage = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram_page");
      final int _cursorIndexOfPanelAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "panel_address");
      final int _cursorIndexOfTelegramChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "telegram_channel");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfChangepassword = CursorUtil.getColumnIndexOrThrow(_cursor, "changepassword");
      final int _cursorIndexOfNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "notification");
      final int _cursorIndexOfPerNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "per_notification");
      final AppSettings _result;
      if (_cursor.moveToFirst()) {
        _result = new AppSettings();
        _result.setUid(_cursor.getInt(_cursorIndexOfUid));
        _result.setAccount_buy(_cursor.getString(_cursorIndexOfAccountBuy));
        _result.setAccount_renewal(_cursor.getString(_cursorIndexOfAccountRenewal));
        _result.setTicket(_cursor.getString(_cursorIndexOfTicket));
        _result.setOperator_support(_cursor.getString(_cursorIndexOfOperatorSupport));
        _result.setTelegram_support(_cursor.getString(_cursorIndexOfTelegramSupport));
        _result.setInstagram_page(_cursor.getString(_cursorIndexOfInstagramPage));
        _result.setPanel_address(_cursor.getString(_cursorIndexOfPanelAddress));
        _result.setTelegram_channel(_cursor.getString(_cursorIndexOfTelegramChannel));
        // id is read with getInt like uid, the reverse of the bindLong used when the row was
        // written.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setChangepassword(_cursor.getString(_cursorIndexOfChangepassword));
        _result.setNotification(_cursor.getString(_cursorIndexOfNotification));
        _result.setPer_notification(_cursor.getString(_cursorIndexOfPerNotification));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads every User row into a list, decoding firstuse back into a boolean.
  @Override
  public List<User> allUser() {
    final String _sql = "SELECT * FROM User";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      // The column is firstuse, as written by the User insertion adapter, even though the index
      // variable and setter say FirstUser.
      final int _cursorIndexOfFirstUser = CursorUtil.getColumnIndexOrThrow(_cursor, "firstuse");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfExpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "expdate");
      final int _cursorIndexOfUnixtime = CursorUtil.getColumnIndexOrThrow(_cursor, "unixtime");
      final int _cursorIndexOfFloginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "flogin_date");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item;
        _item = new User();
        _item.setUid(_cursor.getInt(_cursorIndexOfUid));
        final boolean _tmpFirstUser;
        // Any nonzero firstuse counts as true, so a row written with true, stored as 1, reads back
        // as true.
        _tmpFirstUser = _cursor.getInt(_cursorIndexOfFirstUser) != 0;
        _item.setFirstUser(_tmpFirstUser);
        _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
        _item.setPassword(_cursor.getString(_cursorIndexOfPassword));
        _item.setExpdate(_cursor.getString(_cursorIndexOfExpdate));
        _item.setUnixtime(_cursor.getString(_cursorIndexOfUnixtime));
        _item.setFlogin_date(_cursor.getString(_cursorIndexOfFloginDate));
        _item.setDay(_cursor.getInt(_cursorIndexOfDay));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds a Server by its ipName column and returns the first match, or null when none matches.
  @Override
  public Server server(String iptitle) {
    // IN with a single placeholder behaves like equality here, matching rows whose ipName equals
    // the argument exactly, with case and spacing counted.
    final String _sql = "SELECT * FROM Server WHERE ipName IN (?)";
    // The pooled query is sized for one argument, matching the single placeholder that is bound
    // below at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as SQL NULL, and ipName IN (NULL) is never true, so a null argument
    // always returns null.
    if (iptitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, iptitle);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPor = CursorUtil.getColumnIndexOrThrow(_cursor, "por");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfPerTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "perTitle");
      final int _cursorIndexOfCounteryIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "countery_icon");
      final int _cursorIndexOfIpName = CursorUtil.getColumnIndexOrThrow(_cursor, "ipName");
      final int _cursorIndexOfPerIpName = CursorUtil.getColumnIndexOrThrow(_cursor, "perIpName");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connection_type");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfConfigType = CursorUtil.getColumnIndexOrThrow(_cursor, "Config_type");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfUdpOpenvpn = CursorUtil.getColumnIndexOrThrow(_cursor, "udp_openvpn");
      final int _cursorIndexOfTcpOpenvpn = CursorUtil.getColumnIndexOrThrow(_cursor, "tcp_openvpn");
      final int _cursorIndexOfPresharekey = CursorUtil.getColumnIndexOrThrow(_cursor, "presharekey");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCountery = CursorUtil.getColumnIndexOrThrow(_cursor, "countery");
      final Server _result;
      // If several servers share an ipName, only the first row SQLite yields is returned, and
      // without ORDER BY which one that is goes unspecified.
      if (_cursor.moveToFirst()) {
        _result = new Server();
        _result.setUid(_cursor.getInt(_cursorIndexOfUid));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setPor(_cursor.getString(_cursorIndexOfPor));
        _result.setPassword(_cursor.getString(_cursorIndexOfPassword));
        _result.setKey(_cursor.getString(_cursorIndexOfKey));
        _result.setPerTitle(_cursor.getString(_cursorIndexOfPerTitle));
        _result.setCountery_icon(_cursor.getString(_cursorIndexOfCounteryIcon));
        _result.setIpName(_cursor.getString(_cursorIndexOfIpName));
        _result.setPerIpName(_cursor.getString(_cursorIndexOfPerIpName));
        _result.setConnection_type(_cursor.getString(_cursorIndexOfConnectionType));
        _result.setType(_cursor.getString(_cursorIndexOfType));
        _result.setConfig_type(_cursor.getString(_cursorIndexOfConfigType));
        _result.setPlatform(_cursor.getInt(_cursorIndexOfPlatform));
        _result.setUdp_openvpn(_cursor.getString(_cursorIndexOfUdpOpenvpn));
        _result.setTcp_openvpn(_cursor.getString(_cursorIndexOfTcpOpenvpn));
        _result.setPresharekey(_cursor.getString(_cursorIndexOfPresharekey));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setCountery(_cursor.getString(_cursorIndexOfCountery));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads every OpenVPNModel row; an empty table yields an empty list.
  @Override
  public List<OpenVPNModel> all() {
    final String _sql = "SELECT * FROM OpenVPNModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are found by name, so the OpenVPNModel column order, with uid last, does
      // not affect reading.
      final int _cursorIndexOfCountery = CursorUtil.getColumnIndexOrThrow(_cursor, "countery");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final List<OpenVPNModel> _result = new ArrayList<OpenVPNModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OpenVPNModel _item;
        _item = new OpenVPNModel();
        _item.setCountery(_cursor.getString(_cursorIndexOfCountery));
        _item.setData(_cursor.getString(_cursorIndexOfData));
        // uid is set last to match the column order, though with named indexes the order of these
        // setter calls carries no weight.
        _item.setUid(_cursor.getInt(_cursorIndexOfUid));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
