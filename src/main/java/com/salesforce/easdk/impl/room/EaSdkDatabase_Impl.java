package com.salesforce.easdk.impl.room;

import app.collection.ui.CollectionUtils;
import app.util5.AppUtils;
import app.work.StringListProvider;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;

import migration.Migration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import schema.TableInfo;
import schema.TableInfoColumn;
import schema.TableInfoForeignKey;
import schema.TableInfoIndex;

import sqlite.QueryCursor;

/**
 * Room database implementation for five tables: home_lists, home_items, users, collection and
 * collection_item. Each DAO is built on first request and then reused.
 */
public final class EaSdkDatabase_Impl extends EaSdkDatabase {
  private volatile HomeListDao _homeListDao;

  private volatile UserDao _userDao;

  private volatile CollectionDao _collectionDao;

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // Schema version 11. The first hash string must stay identical to the identity_hash that
    // createAllTables writes into room_master_table. Room compares the two when the database
    // opens.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(11, "3418f1d40c69088c6010575ca564966a", "e653ac334281cee71ce244a2251b36c0") {
      @Override
      public void createAllTables(final QueryCursor db) {
        // home_lists references users before users exists. SQLite checks foreign keys only when
        // rows change, so table creation order does not matter. Deleting a user cascades to its
        // home_lists rows, and from them to their home_items rows.
        CollectionUtils.executeSql("CREATE TABLE IF NOT EXISTS `home_lists` (`request_id` TEXT NOT NULL, `is_favorite` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `nextPageToken` TEXT, `timestamp` INTEGER NOT NULL, `is_valid` INTEGER NOT NULL, PRIMARY KEY(`request_id`), FOREIGN KEY(`user_id`) REFERENCES `users`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", db);
        // onValidateSchema expects each index by name. Add or remove an index in both places
        // together, or validation fails on the next open.
        CollectionUtils.executeSql("CREATE INDEX IF NOT EXISTS `index_home_lists_request_id` ON `home_lists` (`request_id`)", db);
        CollectionUtils.executeSql("CREATE INDEX IF NOT EXISTS `index_home_lists_user_id` ON `home_lists` (`user_id`)", db);
        CollectionUtils.executeSql("CREATE TABLE IF NOT EXISTS `home_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `list_id` TEXT, `assetId` TEXT NOT NULL, `assetType` TEXT NOT NULL, `title` TEXT NOT NULL, `subTitle` TEXT NOT NULL, `createdBy` TEXT NOT NULL, `refreshTime` INTEGER, `isVisibilityLimited` INTEGER NOT NULL, `snapshotUrl` TEXT, `iconUrl` TEXT, `isPrivateFolder` INTEGER NOT NULL, FOREIGN KEY(`list_id`) REFERENCES `home_lists`(`request_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", db);
        CollectionUtils.executeSql("CREATE INDEX IF NOT EXISTS `index_home_items_list_id` ON `home_items` (`list_id`)", db);
        CollectionUtils.executeSql("CREATE TABLE IF NOT EXISTS `users` (`user_id` TEXT NOT NULL, `orgId` TEXT NOT NULL, `userName` TEXT NOT NULL, `displayName` TEXT NOT NULL, `instanceUrl` TEXT NOT NULL, PRIMARY KEY(`user_id`))", db);
        CollectionUtils.executeSql("CREATE INDEX IF NOT EXISTS `index_users_user_id` ON `users` (`user_id`)", db);
        // `create` is an SQL keyword, so every column name stays in backticks. This table has no
        // foreign key to users.
        CollectionUtils.executeSql("CREATE TABLE IF NOT EXISTS `collection` (`id` TEXT NOT NULL, `color` TEXT NOT NULL, `description` TEXT, `isPinned` INTEGER NOT NULL, `label` TEXT NOT NULL, `name` TEXT NOT NULL, `lastModifiedDate` INTEGER NOT NULL, `collectionType` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `numberOfItems` INTEGER NOT NULL, `shares` TEXT NOT NULL, `nextPageToken` TEXT, `create` INTEGER NOT NULL, `manage` INTEGER NOT NULL, `modify` INTEGER NOT NULL, `view` INTEGER NOT NULL, `userId` TEXT, `userName` TEXT, `profilePhotoUrl` TEXT, PRIMARY KEY(`id`))", db);
        CollectionUtils.executeSql("CREATE TABLE IF NOT EXISTS `collection_item` (`collectionItemId` TEXT NOT NULL, `collectionId` TEXT, `id` TEXT NOT NULL, `assetType` TEXT NOT NULL, `files` TEXT NOT NULL, `label` TEXT NOT NULL, `url` TEXT, `visibility` TEXT, `nextPageToken` TEXT, `userId` TEXT, `userName` TEXT, `profilePhotoUrl` TEXT, PRIMARY KEY(`collectionItemId`), FOREIGN KEY(`collectionId`) REFERENCES `collection`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", db);
        CollectionUtils.executeSql("CREATE INDEX IF NOT EXISTS `index_collection_item_collectionId` ON `collection_item` (`collectionId`)", db);
        CollectionUtils.executeSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", db);
        // A fixed row with id 42 holds the identity hash. INSERT OR REPLACE makes a second run of
        // createAllTables overwrite it instead of adding a row.
        CollectionUtils.executeSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3418f1d40c69088c6010575ca564966a')", db);
      }

      @Override
      public void dropAllTables(final QueryCursor db) {
        // room_master_table is not dropped here. Its single row is rewritten when createAllTables
        // runs again.
        CollectionUtils.executeSql("DROP TABLE IF EXISTS `home_lists`", db);
        CollectionUtils.executeSql("DROP TABLE IF EXISTS `home_items`", db);
        CollectionUtils.executeSql("DROP TABLE IF EXISTS `users`", db);
        CollectionUtils.executeSql("DROP TABLE IF EXISTS `collection`", db);
        CollectionUtils.executeSql("DROP TABLE IF EXISTS `collection_item`", db);
      }

      @Override
      public void onCreate(final QueryCursor db) {
      }

      @Override
      public void onOpen(final QueryCursor db) {
        CollectionUtils.executeSql("PRAGMA foreign_keys = ON", db);
        // Hooks this connection into change tracking, so observers are notified when tables are
        // written.
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(final QueryCursor db) {
        AppUtils.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final QueryCursor db) {
      }

      // Compares each table's expected shape with the table on disk, in a fixed order. It returns
      // at the first mismatch, with both shapes in the message.
      @Override
      public ValidationResult onValidateSchema(final QueryCursor db) {
        final HashMap<String, TableInfoColumn> _columnsHomeLists = new HashMap<String, TableInfoColumn>(6);
        // The second argument is the column's place in the primary key, with 0 meaning not part of
        // it. The boolean mirrors NOT NULL.
        _columnsHomeLists.put("request_id", new TableInfoColumn("request_id", 1, 1, "TEXT", true, null));
        _columnsHomeLists.put("is_favorite", new TableInfoColumn("is_favorite", 0, 1, "INTEGER", true, null));
        _columnsHomeLists.put("user_id", new TableInfoColumn("user_id", 0, 1, "TEXT", true, null));
        _columnsHomeLists.put("nextPageToken", new TableInfoColumn("nextPageToken", 0, 1, "TEXT", false, null));
        _columnsHomeLists.put("timestamp", new TableInfoColumn("timestamp", 0, 1, "INTEGER", true, null));
        _columnsHomeLists.put("is_valid", new TableInfoColumn("is_valid", 0, 1, "INTEGER", true, null));
        final HashSet<TableInfoForeignKey> _foreignKeysHomeLists = new HashSet<TableInfoForeignKey>(1);
        // The arguments are the referenced table, then the delete action, then the update action,
        // then local and referenced columns. For example, "CASCADE" and "NO ACTION" match ON
        // DELETE CASCADE and ON UPDATE NO ACTION.
        _foreignKeysHomeLists.add(new TableInfoForeignKey("users", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("user_id")));
        final HashSet<TableInfoIndex> _indicesHomeLists = new HashSet<TableInfoIndex>(2);
        _indicesHomeLists.add(new TableInfoIndex("index_home_lists_request_id", false, Arrays.asList("request_id"), Arrays.asList("ASC")));
        _indicesHomeLists.add(new TableInfoIndex("index_home_lists_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoHomeLists = new TableInfo("home_lists", _columnsHomeLists, _foreignKeysHomeLists, _indicesHomeLists);
        final TableInfo _existingHomeLists = StringListProvider.readTableInfo("home_lists", db);
        // Any difference in columns, types, nullability, keys or indices counts as a mismatch.
        if (!_infoHomeLists.equals(_existingHomeLists)) {
          return new ValidationResult(false, "home_lists(com.salesforce.easdk.impl.room.entity.HomeListEntity).\n"
                  + " Expected:\n" + _infoHomeLists + "\n"
                  + " Found:\n" + _existingHomeLists);
        }
        final HashMap<String, TableInfoColumn> _columnsHomeItems = new HashMap<String, TableInfoColumn>(12);
        // id is declared INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it. Its primary-key
        // place is 1.
        _columnsHomeItems.put("id", new TableInfoColumn("id", 1, 1, "INTEGER", true, null));
        _columnsHomeItems.put("list_id", new TableInfoColumn("list_id", 0, 1, "TEXT", false, null));
        _columnsHomeItems.put("assetId", new TableInfoColumn("assetId", 0, 1, "TEXT", true, null));
        _columnsHomeItems.put("assetType", new TableInfoColumn("assetType", 0, 1, "TEXT", true, null));
        _columnsHomeItems.put("title", new TableInfoColumn("title", 0, 1, "TEXT", true, null));
        _columnsHomeItems.put("subTitle", new TableInfoColumn("subTitle", 0, 1, "TEXT", true, null));
        _columnsHomeItems.put("createdBy", new TableInfoColumn("createdBy", 0, 1, "TEXT", true, null));
        _columnsHomeItems.put("refreshTime", new TableInfoColumn("refreshTime", 0, 1, "INTEGER", false, null));
        _columnsHomeItems.put("isVisibilityLimited", new TableInfoColumn("isVisibilityLimited", 0, 1, "INTEGER", true, null));
        _columnsHomeItems.put("snapshotUrl", new TableInfoColumn("snapshotUrl", 0, 1, "TEXT", false, null));
        _columnsHomeItems.put("iconUrl", new TableInfoColumn("iconUrl", 0, 1, "TEXT", false, null));
        _columnsHomeItems.put("isPrivateFolder", new TableInfoColumn("isPrivateFolder", 0, 1, "INTEGER", true, null));
        final HashSet<TableInfoForeignKey> _foreignKeysHomeItems = new HashSet<TableInfoForeignKey>(1);
        _foreignKeysHomeItems.add(new TableInfoForeignKey("home_lists", "CASCADE", "NO ACTION", Arrays.asList("list_id"), Arrays.asList("request_id")));
        final HashSet<TableInfoIndex> _indicesHomeItems = new HashSet<TableInfoIndex>(1);
        _indicesHomeItems.add(new TableInfoIndex("index_home_items_list_id", false, Arrays.asList("list_id"), Arrays.asList("ASC")));
        final TableInfo _infoHomeItems = new TableInfo("home_items", _columnsHomeItems, _foreignKeysHomeItems, _indicesHomeItems);
        final TableInfo _existingHomeItems = StringListProvider.readTableInfo("home_items", db);
        if (!_infoHomeItems.equals(_existingHomeItems)) {
          return new ValidationResult(false, "home_items(com.salesforce.easdk.impl.room.entity.HomeListItemEntity).\n"
                  + " Expected:\n" + _infoHomeItems + "\n"
                  + " Found:\n" + _existingHomeItems);
        }
        final HashMap<String, TableInfoColumn> _columnsUsers = new HashMap<String, TableInfoColumn>(5);
        _columnsUsers.put("user_id", new TableInfoColumn("user_id", 1, 1, "TEXT", true, null));
        _columnsUsers.put("orgId", new TableInfoColumn("orgId", 0, 1, "TEXT", true, null));
        _columnsUsers.put("userName", new TableInfoColumn("userName", 0, 1, "TEXT", true, null));
        _columnsUsers.put("displayName", new TableInfoColumn("displayName", 0, 1, "TEXT", true, null));
        _columnsUsers.put("instanceUrl", new TableInfoColumn("instanceUrl", 0, 1, "TEXT", true, null));
        final HashSet<TableInfoForeignKey> _foreignKeysUsers = new HashSet<TableInfoForeignKey>(0);
        final HashSet<TableInfoIndex> _indicesUsers = new HashSet<TableInfoIndex>(1);
        _indicesUsers.add(new TableInfoIndex("index_users_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = StringListProvider.readTableInfo("users", db);
        if (!_infoUsers.equals(_existingUsers)) {
          return new ValidationResult(false, "users(com.salesforce.easdk.api.network.EaUser).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        final HashMap<String, TableInfoColumn> _columnsCollection = new HashMap<String, TableInfoColumn>(19);
        _columnsCollection.put("id", new TableInfoColumn("id", 1, 1, "TEXT", true, null));
        _columnsCollection.put("color", new TableInfoColumn("color", 0, 1, "TEXT", true, null));
        _columnsCollection.put("description", new TableInfoColumn("description", 0, 1, "TEXT", false, null));
        _columnsCollection.put("isPinned", new TableInfoColumn("isPinned", 0, 1, "INTEGER", true, null));
        _columnsCollection.put("label", new TableInfoColumn("label", 0, 1, "TEXT", true, null));
        _columnsCollection.put("name", new TableInfoColumn("name", 0, 1, "TEXT", true, null));
        _columnsCollection.put("lastModifiedDate", new TableInfoColumn("lastModifiedDate", 0, 1, "INTEGER", true, null));
        _columnsCollection.put("collectionType", new TableInfoColumn("collectionType", 0, 1, "TEXT", true, null));
        _columnsCollection.put("createdDate", new TableInfoColumn("createdDate", 0, 1, "INTEGER", true, null));
        _columnsCollection.put("numberOfItems", new TableInfoColumn("numberOfItems", 0, 1, "INTEGER", true, null));
        _columnsCollection.put("shares", new TableInfoColumn("shares", 0, 1, "TEXT", true, null));
        _columnsCollection.put("nextPageToken", new TableInfoColumn("nextPageToken", 0, 1, "TEXT", false, null));
        _columnsCollection.put("create", new TableInfoColumn("create", 0, 1, "INTEGER", true, null));
        _columnsCollection.put("manage", new TableInfoColumn("manage", 0, 1, "INTEGER", true, null));
        _columnsCollection.put("modify", new TableInfoColumn("modify", 0, 1, "INTEGER", true, null));
        _columnsCollection.put("view", new TableInfoColumn("view", 0, 1, "INTEGER", true, null));
        _columnsCollection.put("userId", new TableInfoColumn("userId", 0, 1, "TEXT", false, null));
        _columnsCollection.put("userName", new TableInfoColumn("userName", 0, 1, "TEXT", false, null));
        _columnsCollection.put("profilePhotoUrl", new TableInfoColumn("profilePhotoUrl", 0, 1, "TEXT", false, null));
        // No foreign keys or indices are expected for collection. Anything added to its CREATE
        // statement must be added here as well.
        final HashSet<TableInfoForeignKey> _foreignKeysCollection = new HashSet<TableInfoForeignKey>(0);
        final HashSet<TableInfoIndex> _indicesCollection = new HashSet<TableInfoIndex>(0);
        final TableInfo _infoCollection = new TableInfo("collection", _columnsCollection, _foreignKeysCollection, _indicesCollection);
        final TableInfo _existingCollection = StringListProvider.readTableInfo("collection", db);
        if (!_infoCollection.equals(_existingCollection)) {
          return new ValidationResult(false, "collection(com.salesforce.easdk.impl.data.collection.Collection).\n"
                  + " Expected:\n" + _infoCollection + "\n"
                  + " Found:\n" + _existingCollection);
        }
        final HashMap<String, TableInfoColumn> _columnsCollectionItem = new HashMap<String, TableInfoColumn>(12);
        _columnsCollectionItem.put("collectionItemId", new TableInfoColumn("collectionItemId", 1, 1, "TEXT", true, null));
        _columnsCollectionItem.put("collectionId", new TableInfoColumn("collectionId", 0, 1, "TEXT", false, null));
        _columnsCollectionItem.put("id", new TableInfoColumn("id", 0, 1, "TEXT", true, null));
        _columnsCollectionItem.put("assetType", new TableInfoColumn("assetType", 0, 1, "TEXT", true, null));
        _columnsCollectionItem.put("files", new TableInfoColumn("files", 0, 1, "TEXT", true, null));
        _columnsCollectionItem.put("label", new TableInfoColumn("label", 0, 1, "TEXT", true, null));
        _columnsCollectionItem.put("url", new TableInfoColumn("url", 0, 1, "TEXT", false, null));
        _columnsCollectionItem.put("visibility", new TableInfoColumn("visibility", 0, 1, "TEXT", false, null));
        _columnsCollectionItem.put("nextPageToken", new TableInfoColumn("nextPageToken", 0, 1, "TEXT", false, null));
        _columnsCollectionItem.put("userId", new TableInfoColumn("userId", 0, 1, "TEXT", false, null));
        _columnsCollectionItem.put("userName", new TableInfoColumn("userName", 0, 1, "TEXT", false, null));
        _columnsCollectionItem.put("profilePhotoUrl", new TableInfoColumn("profilePhotoUrl", 0, 1, "TEXT", false, null));
        final HashSet<TableInfoForeignKey> _foreignKeysCollectionItem = new HashSet<TableInfoForeignKey>(1);
        _foreignKeysCollectionItem.add(new TableInfoForeignKey("collection", "CASCADE", "NO ACTION", Arrays.asList("collectionId"), Arrays.asList("id")));
        final HashSet<TableInfoIndex> _indicesCollectionItem = new HashSet<TableInfoIndex>(1);
        _indicesCollectionItem.add(new TableInfoIndex("index_collection_item_collectionId", false, Arrays.asList("collectionId"), Arrays.asList("ASC")));
        final TableInfo _infoCollectionItem = new TableInfo("collection_item", _columnsCollectionItem, _foreignKeysCollectionItem, _indicesCollectionItem);
        final TableInfo _existingCollectionItem = StringListProvider.readTableInfo("collection_item", db);
        if (!_infoCollectionItem.equals(_existingCollectionItem)) {
          return new ValidationResult(false, "collection_item(com.salesforce.easdk.impl.data.collection.CollectionItem).\n"
                  + " Expected:\n" + _infoCollectionItem + "\n"
                  + " Found:\n" + _existingCollectionItem);
        }
        // Reached only when all five tables match.
        return new ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Must list every table the DAOs read, or writes to a missing table will not notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "home_lists","home_items","users","collection","collection_item");
  }

  @Override
  public void clearAllTables() {
    // Uses the same five table names as createAllTables. Keep the two lists in step.
    performClear(true, "home_lists", "home_items", "users", "collection", "collection_item");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HomeListDao.class, HomeListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CollectionDao.class, CollectionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    // Both the set and the list stay empty because this database declares no auto-migrations.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<Object>, Object> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public HomeListDao homeListDao() {
    // Double-checked locking. The field is volatile, so another thread never sees a partly built
    // DAO. Locking on this means only one instance is ever created.
    if (_homeListDao != null) {
      return _homeListDao;
    } else {
      synchronized(this) {
        if(_homeListDao == null) {
          _homeListDao = new HomeListDao_Impl(this);
        }
        return _homeListDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public CollectionDao collectionDao() {
    if (_collectionDao != null) {
      return _collectionDao;
    } else {
      synchronized(this) {
        if(_collectionDao == null) {
          _collectionDao = new CollectionDao_Impl(this);
        }
        return _collectionDao;
      }
    }
  }
}
