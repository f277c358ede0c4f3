package com.salesforce.easdk.impl.room;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import app.api.EaUserInfo;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * DAO for the users table.
 */
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<EaUserInfo> __insertionAdapterOfEaUser;

  public UserDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEaUser = new EntityInsertAdapter<EaUserInfo>() {
      @Override
      public String createQuery() {
        // OR REPLACE replaces an existing row with the same user_id. A row whose null value
        // breaks a NOT NULL column raises an error.
        return "INSERT OR REPLACE INTO `users` (`user_id`,`orgId`,`userName`,`displayName`,`instanceUrl`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement, final EaUserInfo value) {
        // Nulls are bound as SQL NULL. Every users column is NOT NULL, so such a user makes the
        // insert fail rather than being stored.
        if (value.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, value.getUserId());
        }
        if (value.getOrgId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, value.getOrgId());
        }
        if (value.getUserName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, value.getUserName());
        }
        if (value.getDisplayName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, value.getDisplayName());
        }
        if (value.getInstanceUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, value.getInstanceUrl());
        }
      }
    };
  }

  @Override
  public void insert(final EaUserInfo... users) {
    // caseId 6 falls through to the default branch of DaoDispatchLambda, which calls
    // runInsertUsers.
    DBUtil.performBlocking(__db, false, true,
        new DaoDispatchLambda(6,this,users));
  }

  @Override
  public void deleteUsers() {
    DBUtil.performBlocking(__db, false, true,
        UserDao_Impl::runDeleteUsers);
  }

  private Object insertUsers(EaUserInfo[] users, SQLiteConnection _connection) {
    __insertionAdapterOfEaUser.insert(_connection, users);
    return null;
  }

  public static List<Class<?>> getRequiredConverters() {
    // The users table needs no type converters.
    return Collections.emptyList();
  }

  public static Object runInsertUsers(UserDao_Impl dao,
      EaUserInfo[] users, SQLiteConnection _connection) {
    Object __insertResult = dao.insertUsers(users, _connection);
    return __insertResult;
  }

  /** The form the function dispatcher calls: the body of deleteUsers on the given connection. */
  public static Object queryUsers(SQLiteConnection _connection) {
    return runDeleteUsers(_connection);
  }

  public static Object runDeleteUsers(SQLiteConnection _connection) {
    // With foreign keys on, this also deletes every home_lists row and, through them, their
    // home_items.
    final String _sql = "DELETE FROM users";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return null;
  }
}
