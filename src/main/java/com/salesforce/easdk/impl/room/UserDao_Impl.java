package com.salesforce.easdk.impl.room;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import app.api.EaUserInfo;
import app.util5.AppUtils;

import java.util.Collections;
import java.util.List;

import sqlite.QueryCursor;
import sqlite.SqlStatement;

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
        // OR IGNORE keeps an existing row with the same user_id unchanged. It also skips any row
        // whose null value breaks a NOT NULL column, without raising an error.
        return "INSERT OR IGNORE INTO `users` (`user_id`,`orgId`,`userName`,`displayName`,`instanceUrl`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SqlStatement statement, final EaUserInfo value) {
        // Nulls are bound as SQL NULL. Every users column is NOT NULL, so such a user is skipped
        // rather than stored.
        if (value.userId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.userId);
        }
        if (value.orgId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.orgId);
        }
        if (value.userName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.userName);
        }
        if (value.displayName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.displayName);
        }
        if (value.instanceUrl == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.instanceUrl);
        }
      }
    };
  }

  @Override
  public void insert(final EaUserInfo... users) {
    // caseId 6 falls through to the default branch of DaoDispatchLambda, which calls
    // runInsertUsers.
    AppUtils.runWithDatabase(__db,
        new DaoDispatchLambda(6,this,users));
  }

  @Override
  public void deleteUsers() {
    AppUtils.runWithDatabase(__db,
        new com.salesforce.easdk.impl.bridge.runtime.runtime2.date.FunctionDispatcher(12));
  }

  private Object insertUsers(EaUserInfo[] users, QueryCursor _connection) {
    __insertionAdapterOfEaUser.insert(_connection, users);
    return null;
  }

  public static List<Class<?>> getRequiredConverters() {
    // The users table needs no type converters.
    return Collections.emptyList();
  }

  public static Object runInsertUsers(UserDao_Impl dao,
      EaUserInfo[] users, QueryCursor _connection) {
    Object __insertResult = dao.insertUsers(users, _connection);
    return __insertResult;
  }

  public static Object runDeleteUsers(QueryCursor _connection) {
    // With foreign keys on, this also deletes every home_lists row and, through them, their
    // home_items.
    final String _sql = "DELETE FROM users";
    final SqlStatement _stmt = _connection.compileStatement(_sql);
    try {
      _stmt.execute();
    } finally {
      _stmt.close();
    }
    return null;
  }
}
