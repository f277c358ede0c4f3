/*
 * Defines the database schema and wiring: an open delegate that creates, drops, opens and
 * validates five tables, an invalidation tracker over the same tables, and lazily built DAO
 * objects. onOpen turns on foreign-key enforcement so the ON DELETE CASCADE rules chain deletes
 * from users to home_lists to home_items, and from collection to collection_item. onValidateSchema
 * compares each table read from the file with the expected TableInfo. The five table names recur
 * in several methods and must be kept in step.
 */
package com.salesforce.easdk.impl.room;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EaSdkDatabase_Impl extends EaSdkDatabase {
  /**
   * The DAO fields are volatile so that a DAO written under the lock in an accessor is visible to
   * threads that later read the field without the lock.
   */
  private volatile HomeListDao _homeListDao;

  private volatile UserDao _userDao;

  private volatile CollectionDao _collectionDao;

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // 11 is the schema version. The first hash is also written into room_master_table by
    // createAllTables, so the two strings must match. The second string is the delegate's legacy
    // identity hash argument.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(11, "3418f1d40c69088c6010575ca564966a", "e6bad755974257031f36f47a0009f5b2") {
      @Override
      public void createAllTables(final SQLiteConnection db) {
        // IF NOT EXISTS leaves an existing table untouched. users is created further down; SQLite
        // accepts a reference to a table that does not exist yet and checks the foreign key only
        // when rows are written.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `home_lists` (`request_id` TEXT NOT NULL, `is_favorite` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `nextPageToken` TEXT, `timestamp` INTEGER NOT NULL, `is_valid` INTEGER NOT NULL, PRIMARY KEY(`request_id`), FOREIGN KEY(`user_id`) REFERENCES `users`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // request_id already has the primary-key index, but this named index must still exist
        // because onValidateSchema expects it.
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_home_lists_request_id` ON `home_lists` (`request_id`)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_home_lists_user_id` ON `home_lists` (`user_id`)");
        // AUTOINCREMENT lets SQLite assign id without reusing a deleted value. A NULL list_id has
        // no parent and skips the foreign-key check, while a non-null one must match a
        // home_lists.request_id and is deleted along with that list.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `home_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `list_id` TEXT, `assetId` TEXT NOT NULL, `assetType` TEXT NOT NULL, `title` TEXT NOT NULL, `subTitle` TEXT NOT NULL, `createdBy` TEXT NOT NULL, `refreshTime` INTEGER, `isVisibilityLimited` INTEGER NOT NULL, `snapshotUrl` TEXT, `iconUrl` TEXT, `isPrivateFolder` INTEGER NOT NULL, FOREIGN KEY(`list_id`) REFERENCES `home_lists`(`request_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // With this index, a cascade delete from home_lists can find the matching items by
        // list_id.
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_home_items_list_id` ON `home_items` (`list_id`)");
        // users has no foreign keys of its own and is the root of the cascade, so UserDao_Impl's
        // DELETE FROM users also empties the matching home_lists and home_items rows when foreign
        // keys are on.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `users` (`user_id` TEXT NOT NULL, `orgId` TEXT NOT NULL, `userName` TEXT NOT NULL, `displayName` TEXT NOT NULL, `instanceUrl` TEXT NOT NULL, PRIMARY KEY(`user_id`))");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_users_user_id` ON `users` (`user_id`)");
        // The backquotes matter for create, which is an SQL keyword. The table has no index
        // besides its primary key, which matches the empty index set expected in onValidateSchema.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `collection` (`id` TEXT NOT NULL, `color` TEXT NOT NULL, `description` TEXT, `isPinned` INTEGER NOT NULL, `label` TEXT NOT NULL, `name` TEXT NOT NULL, `lastModifiedDate` INTEGER NOT NULL, `collectionType` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `numberOfItems` INTEGER NOT NULL, `shares` TEXT NOT NULL, `nextPageToken` TEXT, `create` INTEGER NOT NULL, `manage` INTEGER NOT NULL, `modify` INTEGER NOT NULL, `view` INTEGER NOT NULL, `userId` TEXT, `userName` TEXT, `profilePhotoUrl` TEXT, PRIMARY KEY(`id`))");
        // Rows are keyed by collectionItemId; id is a separate NOT NULL column. collectionId is
        // nullable and cascades when its parent collection is deleted.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `collection_item` (`collectionItemId` TEXT NOT NULL, `collectionId` TEXT, `id` TEXT NOT NULL, `assetType` TEXT NOT NULL, `files` TEXT NOT NULL, `label` TEXT NOT NULL, `url` TEXT, `visibility` TEXT, `nextPageToken` TEXT, `userId` TEXT, `userName` TEXT, `profilePhotoUrl` TEXT, PRIMARY KEY(`collectionItemId`), FOREIGN KEY(`collectionId`) REFERENCES `collection`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_collection_item_collectionId` ON `collection_item` (`collectionId`)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed row id keeps a single row however often this runs.
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3418f1d40c69088c6010575ca564966a')");
      }

      @Override
      public void dropAllTables(final SQLiteConnection db) {
        // Only the five entity tables are dropped; room_master_table stays, and createAllTables
        // overwrites its row.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `home_lists`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `home_items`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `users`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `collection`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `collection_item`");
      }

      // Nothing extra runs after creation; all setup lives in createAllTables.
      @Override
      public void onCreate(final SQLiteConnection db) {
      }

      @Override
      public void onOpen(final SQLiteConnection db) {
        SQLite.execSQL(db, "PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(final SQLiteConnection db) {
        // No FTS tables are declared here, which the empty shadow-table map in
        // createInvalidationTracker also reflects.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SQLiteConnection db) {
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection db) {
        // Each table's expected shape is built, the real one is read with
        // TableInfo.Companion.read, and the method returns on the first mismatch. The tables are
        // checked in the order home_lists, home_items, users, collection, collection_item, so
        // tables after a mismatch are not checked.
        final HashMap<String, TableInfo.Column> _columnsHomeLists = new HashMap<String, TableInfo.Column>(6);
        // The Column arguments are name, declared type, NOT NULL flag, primary-key position (1 for
        // the single key column, 0 otherwise) and default value. These must agree with the CREATE
        // TABLE text or validation fails.
        _columnsHomeLists.put("request_id", new TableInfo.Column("request_id", "TEXT", true, 1, null, 1));
        _columnsHomeLists.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
        _columnsHomeLists.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
        _columnsHomeLists.put("nextPageToken", new TableInfo.Column("nextPageToken", "TEXT", false, 0, null, 1));
        _columnsHomeLists.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsHomeLists.put("is_valid", new TableInfo.Column("is_valid", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeLists = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action, local
        // columns and referenced columns. This one is user_id to users.user_id with CASCADE on
        // delete, as created above.
        _foreignKeysHomeLists.add(new TableInfo.ForeignKey("users", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("user_id")));
        final HashSet<TableInfo.Index> _indicesHomeLists = new HashSet<TableInfo.Index>(2);
        // The Index arguments are name, unique flag, columns and sort orders. Both indices here
        // are non-unique, single-column and ascending, matching the CREATE INDEX statements.
        _indicesHomeLists.add(new TableInfo.Index("index_home_lists_request_id", false, Arrays.asList("request_id"), Arrays.asList("ASC")));
        _indicesHomeLists.add(new TableInfo.Index("index_home_lists_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoHomeLists = new TableInfo("home_lists", _columnsHomeLists, _foreignKeysHomeLists, _indicesHomeLists);
        final TableInfo _existingHomeLists = TableInfo.Companion.read(db, "home_lists");
        // For example, if a file lacked is_valid, the column map read back would have five entries
        // instead of six, so equals fails and the result carries both descriptions.
        if (!_infoHomeLists.equals(_existingHomeLists)) {
          return new RoomOpenDelegate.ValidationResult(false, "home_lists(com.salesforce.easdk.impl.room.entity.HomeListEntity).\n"
                  + " Expected:\n" + _infoHomeLists + "\n"
                  + " Found:\n" + _existingHomeLists);
        }
        final HashMap<String, TableInfo.Column> _columnsHomeItems = new HashMap<String, TableInfo.Column>(12);
        // AUTOINCREMENT is not part of the compared column description; id shows only as
        // primary-key position 1.
        _columnsHomeItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHomeItems.put("list_id", new TableInfo.Column("list_id", "TEXT", false, 0, null, 1));
        _columnsHomeItems.put("assetId", new TableInfo.Column("assetId", "TEXT", true, 0, null, 1));
        _columnsHomeItems.put("assetType", new TableInfo.Column("assetType", "TEXT", true, 0, null, 1));
        _columnsHomeItems.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsHomeItems.put("subTitle", new TableInfo.Column("subTitle", "TEXT", true, 0, null, 1));
        _columnsHomeItems.put("createdBy", new TableInfo.Column("createdBy", "TEXT", true, 0, null, 1));
        _columnsHomeItems.put("refreshTime", new TableInfo.Column("refreshTime", "INTEGER", false, 0, null, 1));
        _columnsHomeItems.put("isVisibilityLimited", new TableInfo.Column("isVisibilityLimited", "INTEGER", true, 0, null, 1));
        _columnsHomeItems.put("snapshotUrl", new TableInfo.Column("snapshotUrl", "TEXT", false, 0, null, 1));
        _columnsHomeItems.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, 1));
        _columnsHomeItems.put("isPrivateFolder", new TableInfo.Column("isPrivateFolder", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeItems = new HashSet<TableInfo.ForeignKey>(1);
        // The local and referenced column names differ (list_id and request_id), so both lists are
        // given explicitly.
        _foreignKeysHomeItems.add(new TableInfo.ForeignKey("home_lists", "CASCADE", "NO ACTION", Arrays.asList("list_id"), Arrays.asList("request_id")));
        final HashSet<TableInfo.Index> _indicesHomeItems = new HashSet<TableInfo.Index>(1);
        _indicesHomeItems.add(new TableInfo.Index("index_home_items_list_id", false, Arrays.asList("list_id"), Arrays.asList("ASC")));
        final TableInfo _infoHomeItems = new TableInfo("home_items", _columnsHomeItems, _foreignKeysHomeItems, _indicesHomeItems);
        final TableInfo _existingHomeItems = TableInfo.Companion.read(db, "home_items");
        if (!_infoHomeItems.equals(_existingHomeItems)) {
          return new RoomOpenDelegate.ValidationResult(false, "home_items(com.salesforce.easdk.impl.room.entity.HomeListItemEntity).\n"
                  + " Expected:\n" + _infoHomeItems + "\n"
                  + " Found:\n" + _existingHomeItems);
        }
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(5);
        _columnsUsers.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
        _columnsUsers.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 0, null, 1));
        _columnsUsers.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, 1));
        _columnsUsers.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
        _columnsUsers.put("instanceUrl", new TableInfo.Column("instanceUrl", "TEXT", true, 0, null, 1));
        // An empty set is expected, so a foreign key found on users would fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(1);
        _indicesUsers.add(new TableInfo.Index("index_users_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.Companion.read(db, "users");
        if (!_infoUsers.equals(_existingUsers)) {
          return new RoomOpenDelegate.ValidationResult(false, "users(com.salesforce.easdk.api.network.EaUser).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsCollection = new HashMap<String, TableInfo.Column>(19);
        _columnsCollection.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCollection.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
        _columnsCollection.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsCollection.put("isPinned", new TableInfo.Column("isPinned", "INTEGER", true, 0, null, 1));
        _columnsCollection.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
        _columnsCollection.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCollection.put("lastModifiedDate", new TableInfo.Column("lastModifiedDate", "INTEGER", true, 0, null, 1));
        _columnsCollection.put("collectionType", new TableInfo.Column("collectionType", "TEXT", true, 0, null, 1));
        _columnsCollection.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1));
        _columnsCollection.put("numberOfItems", new TableInfo.Column("numberOfItems", "INTEGER", true, 0, null, 1));
        _columnsCollection.put("shares", new TableInfo.Column("shares", "TEXT", true, 0, null, 1));
        _columnsCollection.put("nextPageToken", new TableInfo.Column("nextPageToken", "TEXT", false, 0, null, 1));
        // create, manage, modify and view are all expected as INTEGER NOT NULL.
        _columnsCollection.put("create", new TableInfo.Column("create", "INTEGER", true, 0, null, 1));
        _columnsCollection.put("manage", new TableInfo.Column("manage", "INTEGER", true, 0, null, 1));
        _columnsCollection.put("modify", new TableInfo.Column("modify", "INTEGER", true, 0, null, 1));
        _columnsCollection.put("view", new TableInfo.Column("view", "INTEGER", true, 0, null, 1));
        _columnsCollection.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsCollection.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
        _columnsCollection.put("profilePhotoUrl", new TableInfo.Column("profilePhotoUrl", "TEXT", false, 0, null, 1));
        // collection is expected to have no foreign keys and no indices beyond its primary key.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollection = new TableInfo("collection", _columnsCollection, _foreignKeysCollection, _indicesCollection);
        final TableInfo _existingCollection = TableInfo.Companion.read(db, "collection");
        if (!_infoCollection.equals(_existingCollection)) {
          return new RoomOpenDelegate.ValidationResult(false, "collection(com.salesforce.easdk.impl.data.collection.Collection).\n"
                  + " Expected:\n" + _infoCollection + "\n"
                  + " Found:\n" + _existingCollection);
        }
        final HashMap<String, TableInfo.Column> _columnsCollectionItem = new HashMap<String, TableInfo.Column>(12);
        _columnsCollectionItem.put("collectionItemId", new TableInfo.Column("collectionItemId", "TEXT", true, 1, null, 1));
        _columnsCollectionItem.put("collectionId", new TableInfo.Column("collectionId", "TEXT", false, 0, null, 1));
        _columnsCollectionItem.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsCollectionItem.put("assetType", new TableInfo.Column("assetType", "TEXT", true, 0, null, 1));
        _columnsCollectionItem.put("files", new TableInfo.Column("files", "TEXT", true, 0, null, 1));
        _columnsCollectionItem.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
        _columnsCollectionItem.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsCollectionItem.put("visibility", new TableInfo.Column("visibility", "TEXT", false, 0, null, 1));
        _columnsCollectionItem.put("nextPageToken", new TableInfo.Column("nextPageToken", "TEXT", false, 0, null, 1));
        _columnsCollectionItem.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsCollectionItem.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
        _columnsCollectionItem.put("profilePhotoUrl", new TableInfo.Column("profilePhotoUrl", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollectionItem = new HashSet<TableInfo.ForeignKey>(1);
        // collectionId to collection.id with CASCADE on delete means removing a collection removes
        // its items while foreign keys are on.
        _foreignKeysCollectionItem.add(new TableInfo.ForeignKey("collection", "CASCADE", "NO ACTION", Arrays.asList("collectionId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCollectionItem = new HashSet<TableInfo.Index>(1);
        _indicesCollectionItem.add(new TableInfo.Index("index_collection_item_collectionId", false, Arrays.asList("collectionId"), Arrays.asList("ASC")));
        final TableInfo _infoCollectionItem = new TableInfo("collection_item", _columnsCollectionItem, _foreignKeysCollectionItem, _indicesCollectionItem);
        final TableInfo _existingCollectionItem = TableInfo.Companion.read(db, "collection_item");
        if (!_infoCollectionItem.equals(_existingCollectionItem)) {
          return new RoomOpenDelegate.ValidationResult(false, "collection_item(com.salesforce.easdk.impl.data.collection.CollectionItem).\n"
                  + " Expected:\n" + _infoCollectionItem + "\n"
                  + " Found:\n" + _existingCollectionItem);
        }
        // The schema is accepted only after all five tables have matched.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables or views depend on the tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these five tables are watched. A new table must be added here as well as to
    // createAllTables, dropAllTables, clearAllTables and onValidateSchema.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "home_lists","home_items","users","collection","collection_item");
  }

  @Override
  public void clearAllTables() {
    // true tells performClear that the tables have foreign keys. The five listed tables are
    // emptied and room_master_table is not listed.
    performClear(true, "home_lists", "home_items", "users", "collection", "collection_item");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO interface is mapped to the converter classes its implementation reports;
    // UserDao_Impl.getRequiredConverters returns an empty list.
    _typeConvertersMap.put(HomeListDao.class, HomeListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CollectionDao.class, CollectionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so an empty set is returned.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations are declared, so the list stays empty for any spec map passed in.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public HomeListDao homeListDao() {
    // The first read skips the lock, so once the DAO exists later calls return it directly.
    if (_homeListDao != null) {
      return _homeListDao;
    } else {
      synchronized(this) {
        // The second check under the lock covers another thread building the DAO between the first
        // check and entering synchronized, and keeps one HomeListDao_Impl per database.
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
        // This uses the same double check as homeListDao and keeps one UserDao_Impl per database.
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
        // This uses the same double check and keeps one CollectionDao_Impl per database.
        if(_collectionDao == null) {
          _collectionDao = new CollectionDao_Impl(this);
        }
        return _collectionDao;
      }
    }
  }
}
