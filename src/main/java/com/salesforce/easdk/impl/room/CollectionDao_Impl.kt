/*
 * Maps Collection and CollectionItem objects to and from the SQLite tables collection and
 * collection_item through Room's connection API. Writes go through three adapters built once in
 * init, each binding an entity's fields to positional parameters. Dates, share lists, asset types
 * and file lists pass through one shared RoomDataConverters instance. Reads prepare SQL, look up
 * columns by name and rebuild entities row by row. Suspend methods run their block via
 * performSuspending, read-only for queries and in a transaction for writes, while
 * updateNumberOfItem blocks the calling thread. Paged lists come from two LimitOffsetPagingSource
 * subclasses, getCollectionFlowById re-queries when the collection table changes, and companion
 * functions expose several bodies in a form that takes a connection.
 */
package com.salesforce.easdk.impl.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import com.salesforce.easdk.impl.data.Permissions
import com.salesforce.easdk.impl.data.WaveUser
import com.salesforce.easdk.impl.data.collection.Collection
import com.salesforce.easdk.impl.data.collection.CollectionItem
import androidx.paging.PagingSource
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import java.util.Collections

/**
 * Implements CollectionDao over one RoomDatabase. The converter instance and the three adapters
 * are created once per DAO object and reused by every call, so they must hold no per-call state.
 * The reading and writing bodies prepare their own statement on the connection they are handed and
 * close it in a finally block.
 */
class CollectionDao_Impl(db: RoomDatabase) : CollectionDao {
    /**
     * Shared by the three adapters and every read path. A change to how it encodes a date, share
     * list, asset type or file list changes both what is stored and how existing rows are read
     * back, so rows already on disk must still decode under the new encoding.
     */
    private val roomDataConverters: RoomDataConverters = RoomDataConverters()

    /**
     * Passed to every performSuspending, performBlocking and createFlow call here. The two nested
     * paging sources also read it as dao.db, which Kotlin allows because nested classes can see
     * the outer class's private members.
     */
    private val db: RoomDatabase

    /**
     * Writes whole Collection rows with INSERT OR REPLACE; only insertCollectionQuery uses it.
     */
    private val insertAdapterOfCollection: EntityInsertAdapter<Collection>

    /**
     * Writes whole CollectionItem rows with INSERT OR REPLACE; only insertCollectionItemQuery uses
     * it.
     */
    private val insertAdapterOfCollectionItem: EntityInsertAdapter<CollectionItem>

    /**
     * Rewrites existing Collection rows matched by id; only updateCollectionQuery uses it. Unlike
     * the insert adapters it never adds a row.
     */
    private val updateAdapterOfCollection: EntityDeleteOrUpdateAdapter<Collection>

    /**
     * The adapters are built in the constructor. Their bind methods use roomDataConverters, which
     * is already initialised because its declaration comes before this block in the class body.
     */
    init {
        this.db = db
        // Parameter numbers in bind must line up with the column list in createQuery: the value
        // bound at index n fills the nth column named there. Adding a column means adding it at
        // the same position in both places, otherwise values land in the wrong columns without any
        // error.
        insertAdapterOfCollection = object : EntityInsertAdapter<Collection>() {
            override fun bind(statement: SQLiteStatement, entity: Collection) {
                // A null text field binds SQL NULL instead of text, so a null id, color or
                // description is stored as NULL and the readers turn it back into null.
                if (entity.id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, entity.id)
                }
                if (entity.color == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, entity.color)
                }
                if (entity.description == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, entity.description)
                }
                // Booleans are stored as integers, true as 1 and false as 0. The readers treat any
                // non-zero value as true, so a stored 2 would also read back as pinned.
                val tmp: Int = if (entity.isPinned) 1 else 0
                statement.bindLong(4, tmp.toLong())
                if (entity.label == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, entity.label)
                }
                if (entity.name == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, entity.name)
                }
                // Dates go through the converter as a nullable Long. A null result leaves the
                // column NULL, and on reading that NULL is passed back into timestampToDate as
                // null.
                val _tmp: Long? = roomDataConverters.dateToTimestamp(entity.lastModifiedDate)
                if (_tmp == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmp)
                }
                if (entity.collectionType == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, entity.collectionType)
                }
                val _tmp_1: Long? = roomDataConverters.dateToTimestamp(entity.createdDate)
                if (_tmp_1 == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmp_1)
                }
                // The item count is an Int widened to Long, so every Int value, negative ones
                // included, is stored exactly; the readers narrow it back with toInt.
                statement.bindLong(10, entity.numberOfItems.toLong())
                // The share list is flattened to one text value by the converter. Every reader
                // applies !! to this column before stringToShareList, so a row holding NULL here
                // makes any read that reaches that row throw NullPointerException. A stored
                // collection therefore needs a non-null value from shareListToString.
                val _tmp_2: String? = roomDataConverters.shareListToString(entity.shares)
                if (_tmp_2 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmp_2)
                }
                if (entity.nextPageToken == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, entity.nextPageToken)
                }
                // Permissions is not nullable here and is spread over four integer columns,
                // create, manage, modify and view, each 1 or 0. The readers rebuild a Permissions
                // object from the same four columns in the same order.
                val _tmpPermissions: Permissions = entity.permissions
                val _tmp_3: Int = if (_tmpPermissions.create) 1 else 0
                statement.bindLong(13, _tmp_3.toLong())
                val _tmp_4: Int = if (_tmpPermissions.manage) 1 else 0
                statement.bindLong(14, _tmp_4.toLong())
                val _tmp_5: Int = if (_tmpPermissions.modify) 1 else 0
                statement.bindLong(15, _tmp_5.toLong())
                val _tmp_6: Int = if (_tmpPermissions.view) 1 else 0
                statement.bindLong(16, _tmp_6.toLong())
                // A null creator is replaced by a default-constructed WaveUser, so the three
                // creator columns are bound from its defaults rather than skipped. Since every
                // reader builds a WaveUser from those columns, a Collection saved with no creator
                // reads back with a WaveUser object, not null.
                val _tmpCreatedBy: WaveUser = entity.createdBy ?: WaveUser()
                if (_tmpCreatedBy.userId == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, _tmpCreatedBy.userId)
                }
                if (_tmpCreatedBy.userName == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, _tmpCreatedBy.userName)
                }
                if (_tmpCreatedBy.profilePhotoUrl == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, _tmpCreatedBy.profilePhotoUrl)
                }
            }

            // With INSERT OR REPLACE, a row that clashes with an existing one on a unique or
            // primary key is deleted and the new values are inserted in its place. Saving a
            // Collection again with the same key therefore overwrites every column, numberOfItems
            // and isPinned included, instead of merging with what was stored.
            override fun createQuery(): String {
                return ("INSERT OR REPLACE INTO `collection` (`id`,`color`,`description`,`isPinned`"
                        + ",`label`,`name`,`lastModifiedDate`,`collectionType`,`createdDate`,`numberOfItems`,`shares`"
                        + ",`nextPageToken`,`create`,`manage`,`modify`,`view`,`userId`,`userName`,`profilePhotoUrl`)"
                        + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
            }
        }
        // Same pattern as the Collection adapter with twelve parameters; here the creator columns
        // are parameters 10 to 12, not 17 to 19.
        insertAdapterOfCollectionItem = object : EntityInsertAdapter<CollectionItem>() {
            override fun bind(statement: SQLiteStatement, entity: CollectionItem) {
                if (entity.collectionItemId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, entity.collectionItemId)
                }
                if (entity.collectionId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, entity.collectionId)
                }
                if (entity.id == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, entity.id)
                }
                // The asset type is stored as the text fromAssetType returns. The readers convert
                // it back with toAssetType after !!, so a NULL in this column makes reading that
                // item throw.
                val _tmp: String? = roomDataConverters.fromAssetType(entity.assetType)
                if (_tmp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmp)
                }
                // The files list is flattened to text. As with assetType, the readers apply !!
                // before stringToFileList, so every stored item needs a value in this column.
                val _tmp_1: String? = roomDataConverters.fileListToString(entity.files)
                if (_tmp_1 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmp_1)
                }
                if (entity.label == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, entity.label)
                }
                if (entity.url == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, entity.url)
                }
                if (entity.visibility == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, entity.visibility)
                }
                if (entity.nextPageToken == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, entity.nextPageToken)
                }
                // As in the Collection adapter, a missing creator is written from a default
                // WaveUser and reads back as a WaveUser built from these three columns.
                val _tmpCreatedBy: WaveUser = entity.createdBy ?: WaveUser()
                if (_tmpCreatedBy.userId == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpCreatedBy.userId)
                }
                if (_tmpCreatedBy.userName == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpCreatedBy.userName)
                }
                if (_tmpCreatedBy.profilePhotoUrl == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpCreatedBy.profilePhotoUrl)
                }
            }

            // A key clash replaces the whole item row, so an item inserted twice keeps only the
            // values from the later insert.
            override fun createQuery(): String {
                return ("INSERT OR REPLACE INTO `collection_item` (`collectionItemId`,`collectionId`"
                        + ",`id`,`assetType`,`files`,`label`,`url`,`visibility`,`nextPageToken`,`userId`,`userName`"
                        + ",`profilePhotoUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)")
            }
        }
        // Binds the same nineteen SET values in the same order as the Collection insert adapter,
        // then binds id a second time as parameter 20 for the WHERE clause.
        updateAdapterOfCollection = object : EntityDeleteOrUpdateAdapter<Collection>() {
            // Parameters 1 to 19 must follow the SET list in createQuery exactly; parameter 20 is
            // the key that selects the row to rewrite.
            override fun bind(statement: SQLiteStatement, entity: Collection) {
                if (entity.id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, entity.id)
                }
                if (entity.color == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, entity.color)
                }
                if (entity.description == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, entity.description)
                }
                val tmp: Int = if (entity.isPinned) 1 else 0
                statement.bindLong(4, tmp.toLong())
                if (entity.label == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, entity.label)
                }
                if (entity.name == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, entity.name)
                }
                val _tmp: Long? = roomDataConverters.dateToTimestamp(entity.lastModifiedDate)
                if (_tmp == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmp)
                }
                if (entity.collectionType == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, entity.collectionType)
                }
                val _tmp_1: Long? = roomDataConverters.dateToTimestamp(entity.createdDate)
                if (_tmp_1 == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmp_1)
                }
                statement.bindLong(10, entity.numberOfItems.toLong())
                val _tmp_2: String? = roomDataConverters.shareListToString(entity.shares)
                if (_tmp_2 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmp_2)
                }
                if (entity.nextPageToken == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, entity.nextPageToken)
                }
                val _tmpPermissions: Permissions = entity.permissions
                val _tmp_3: Int = if (_tmpPermissions.create) 1 else 0
                statement.bindLong(13, _tmp_3.toLong())
                val _tmp_4: Int = if (_tmpPermissions.manage) 1 else 0
                statement.bindLong(14, _tmp_4.toLong())
                val _tmp_5: Int = if (_tmpPermissions.modify) 1 else 0
                statement.bindLong(15, _tmp_5.toLong())
                val _tmp_6: Int = if (_tmpPermissions.view) 1 else 0
                statement.bindLong(16, _tmp_6.toLong())
                val _tmpCreatedBy: WaveUser = entity.createdBy ?: WaveUser()
                if (_tmpCreatedBy.userId == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, _tmpCreatedBy.userId)
                }
                if (_tmpCreatedBy.userName == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, _tmpCreatedBy.userName)
                }
                if (_tmpCreatedBy.profilePhotoUrl == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, _tmpCreatedBy.profilePhotoUrl)
                }
                // The WHERE key comes from the same entity.id as parameter 1, so the row is found
                // by its current id and id is written back unchanged. An entity with id "a"
                // updates only the row whose id is "a". A null id binds NULL, and because id =
                // NULL is never true in SQL, no row is updated.
                if (entity.id == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, entity.id)
                }
            }

            // With UPDATE OR ABORT, a constraint violation aborts this statement and undoes its
            // changes. A Collection whose id matches no row changes nothing and is not inserted.
            override fun createQuery(): String {
                return ("UPDATE OR ABORT `collection` SET `id` = ?,`color` = ?,`description` = ?,`isPinned` = ?"
                        + ",`label` = ?,`name` = ?,`lastModifiedDate` = ?,`collectionType` = ?,`createdDate` = ?,`numberOfItems` = ?,`shares` = ?"
                        + ",`nextPageToken` = ?,`create` = ?,`manage` = ?,`modify` = ?,`view` = ?,`userId` = ?,`userName`"
                        + " = ?,`profilePhotoUrl` = ? WHERE `id` = ?")
            }
        }
    }

    /**
     * Runs inside whatever transaction the caller opened, either performSuspending in
     * insertCollection or the dispatcher behind runInsertCollection. The adapter inserts the
     * entries in list order, so if the list holds two entries with the same key, the later one is
     * kept. An empty list writes nothing.
     */
    private fun insertCollectionQuery(entity: List<Collection>, connection: SQLiteConnection): Unit {
        insertAdapterOfCollection.insert(connection, entity)
        return Unit
    }

    /**
     * Works like insertCollectionQuery for items; an empty list writes nothing and a later
     * duplicate replaces an earlier one.
     */
    private fun insertCollectionItemQuery(entity: List<CollectionItem>, connection: SQLiteConnection): Unit {
        insertAdapterOfCollectionItem.insert(connection, entity)
        return Unit
    }

    /**
     * handleMultiple runs the UPDATE once per entity and counts the changed rows. That count is
     * dropped here, so callers cannot tell whether any row matched.
     */
    private fun updateCollectionQuery(entity: List<Collection>, connection: SQLiteConnection): Unit {
        updateAdapterOfCollection.handleMultiple(connection, entity)
        return Unit
    }

    // The suspend functions below hand their own continuation straight to the database helper.
    override suspend fun deleteAllCollections() {
        // Runs as a write (read-only false) inside a transaction (true). The statement names only
        // the collection table; items are cleared through deleteAllItemsInCollection.
        return performSuspending(db, false, true) { connection: SQLiteConnection ->
                val statement = connection.prepare("DELETE FROM collection")
                try {
                    // step executes the DELETE. A DELETE produces no result rows, so its return
                    // value is not needed.
                    statement.step()
                    Unit
                } finally {
                    statement.close()
                }
            }
    }

    override suspend fun deleteAllItemsInCollection(id: String) {
        // Deletes every item whose collectionId equals id in one write transaction. The collection
        // row is not touched, so its numberOfItems keeps its old value until updateNumberOfItem
        // sets it.
        return performSuspending(db, false, true) { connection: SQLiteConnection ->
                val statement = connection.prepare("DELETE FROM collection_item WHERE collectionId = ?")
                try {
                    if (id == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, id)
                    }
                    statement.step()
                    Unit
                } finally {
                    statement.close()
                }
            }
    }

    override suspend fun deleteCollectionItemWithId(id: String) {
        // Deletes the rows whose collectionItemId equals id. An id with no match deletes nothing
        // and raises no error.
        return performSuspending(db, false, true) { connection: SQLiteConnection ->
                val statement = connection.prepare("DELETE FROM collection_item WHERE collectionItemId = ?")
                try {
                    if (id == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, id)
                    }
                    statement.step()
                    Unit
                } finally {
                    statement.close()
                }
            }
    }

    override suspend fun getAllCollection(): List<Collection> {
        // Read-only and outside a transaction. The mapping lives in getAllCollectionBody so that
        // runGetAllCollection can run the same code on a connection it is given.
        return performSuspending(db, true, false, getAllCollectionBody)
    }

    /** The body of getAllCollection on a connection. */
    private val getAllCollectionBody = { connection: SQLiteConnection ->
                val statement = connection.prepare("SELECT * FROM collection")
                try {
                    // Column positions are looked up by name once, before the loop, so SELECT *
                    // works whatever the table's column order. getColumnIndexOrThrow fails before
                    // any row is read if a column this code expects is absent.
                    val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
                    val _columnIndexOfColor = getColumnIndexOrThrow(statement, "color")
                    val _columnIndexOfDescription = getColumnIndexOrThrow(statement, "description")
                    val _columnIndexOfIsPinned = getColumnIndexOrThrow(statement, "isPinned")
                    val _columnIndexOfLabel = getColumnIndexOrThrow(statement, "label")
                    val _columnIndexOfName = getColumnIndexOrThrow(statement, "name")
                    val _columnIndexOfLastModifiedDate = getColumnIndexOrThrow(statement, "lastModifiedDate")
                    val _columnIndexOfCollectionType = getColumnIndexOrThrow(statement, "collectionType")
                    val _columnIndexOfCreatedDate = getColumnIndexOrThrow(statement, "createdDate")
                    val _columnIndexOfNumberOfItems = getColumnIndexOrThrow(statement, "numberOfItems")
                    val _columnIndexOfShares = getColumnIndexOrThrow(statement, "shares")
                    val _columnIndexOfNextPageToken = getColumnIndexOrThrow(statement, "nextPageToken")
                    val _columnIndexOfCreate = getColumnIndexOrThrow(statement, "create")
                    val _columnIndexOfManage = getColumnIndexOrThrow(statement, "manage")
                    val _columnIndexOfModify = getColumnIndexOrThrow(statement, "modify")
                    val _columnIndexOfView = getColumnIndexOrThrow(statement, "view")
                    val _columnIndexOfUserId = getColumnIndexOrThrow(statement, "userId")
                    val _columnIndexOfUserName = getColumnIndexOrThrow(statement, "userName")
                    val _columnIndexOfProfilePhotoUrl = getColumnIndexOrThrow(statement, "profilePhotoUrl")
                    // The query has no ORDER BY, so rows come back in whatever order SQLite
                    // returns them. An empty table gives an empty list.
                    val _result = ArrayList<Collection>()
                    while (statement.step()) {
                        val _tmpId = if (statement.isNull(_columnIndexOfId)) null else statement.getText(_columnIndexOfId)
                        val _tmpColor = if (statement.isNull(_columnIndexOfColor)) null else statement.getText(_columnIndexOfColor)
                        val _tmpDescription = if (statement.isNull(_columnIndexOfDescription)) null else statement.getText(_columnIndexOfDescription)
                        // Any non-zero value means true, which matches the 1 or 0 the adapters
                        // write.
                        val _tmpIsPinned = statement.getLong(_columnIndexOfIsPinned).toInt() != 0
                        val _tmpLabel = if (statement.isNull(_columnIndexOfLabel)) null else statement.getText(_columnIndexOfLabel)
                        val _tmpName = if (statement.isNull(_columnIndexOfName)) null else statement.getText(_columnIndexOfName)
                        // Timestamps are read as nullable Long and then converted, so a NULL
                        // column reaches timestampToDate as null.
                        val _tmp_1 = if (statement.isNull(_columnIndexOfLastModifiedDate)) null else statement.getLong(_columnIndexOfLastModifiedDate)
                        val _tmpLastModifiedDate = roomDataConverters.timestampToDate(_tmp_1)
                        val _tmpCollectionType = if (statement.isNull(_columnIndexOfCollectionType)) null else statement.getText(_columnIndexOfCollectionType)
                        val _tmp_2 = if (statement.isNull(_columnIndexOfCreatedDate)) null else statement.getLong(_columnIndexOfCreatedDate)
                        val _tmpCreatedDate = roomDataConverters.timestampToDate(_tmp_2)
                        // getLong followed by toInt keeps only the low 32 bits, so a stored
                        // 4294967297 would read back as 1. Counts written through the adapters
                        // come from an Int and always fit.
                        val _tmpNumberOfItems = statement.getLong(_columnIndexOfNumberOfItems).toInt()
                        val _tmp_3 = if (statement.isNull(_columnIndexOfShares)) null else statement.getText(_columnIndexOfShares)
                        // Because of !!, a NULL shares column throws NullPointerException and
                        // aborts the whole read, not just this row.
                        val _tmpShares = roomDataConverters.stringToShareList(_tmp_3!!)
                        val _tmpNextPageToken = if (statement.isNull(_columnIndexOfNextPageToken)) null else statement.getText(_columnIndexOfNextPageToken)
                        val _tmpCreate = statement.getLong(_columnIndexOfCreate).toInt() != 0
                        val _tmpManage = statement.getLong(_columnIndexOfManage).toInt() != 0
                        val _tmpModify = statement.getLong(_columnIndexOfModify).toInt() != 0
                        val _tmpView = statement.getLong(_columnIndexOfView).toInt() != 0
                        // Permissions is rebuilt in the order create, manage, modify, view, the
                        // same order the adapters bind as parameters 13 to 16.
                        val _tmpPermissions = Permissions(_tmpCreate, _tmpManage, _tmpModify, _tmpView)
                        val _tmpUserId = if (statement.isNull(_columnIndexOfUserId)) null else statement.getText(_columnIndexOfUserId)
                        val _tmpUserName = if (statement.isNull(_columnIndexOfUserName)) null else statement.getText(_columnIndexOfUserName)
                        val _tmpProfilePhotoUrl = if (statement.isNull(_columnIndexOfProfilePhotoUrl)) null else statement.getText(_columnIndexOfProfilePhotoUrl)
                        // The creator is always a WaveUser object, even when all three of its
                        // columns are NULL.
                        val _tmpCreatedBy = WaveUser(_tmpUserId, _tmpUserName, _tmpProfilePhotoUrl)
                        // Constructor arguments follow Collection's parameter order, not column
                        // order: permissions comes eighth and createdBy tenth. A new field must be
                        // added both to the column reads and at the right place in this list.
                        // Because of !!, a NULL id throws.
                        _result.add(
                            Collection(
                                _tmpId!!, _tmpColor, _tmpDescription, _tmpIsPinned,
                                _tmpLabel, _tmpName, _tmpLastModifiedDate, _tmpPermissions,
                                _tmpCollectionType, _tmpCreatedBy, _tmpCreatedDate, _tmpNumberOfItems,
                                _tmpShares, _tmpNextPageToken
                            )
                        )
                    }
                    // The list is the lambda's value. It becomes performSuspending's result after
                    // the finally block has closed the statement.
                    _result
                } finally {
                    statement.close()
                }
            }

    override fun getAllCollectionPage(): PagingSource<Int, Collection> {
        // Pinned collections come first, because isPinned is 1 or 0 and DESC puts 1 ahead. Within
        // each group rows are sorted by label from A to Z, and SQLite sorts NULL labels before any
        // text in ascending order. This order decides which rows each LIMIT/OFFSET page covers.
        val _statement = RoomRawQuery("SELECT * FROM collection ORDER BY isPinned DESC, label ASC")
        // Each call returns a new paging source. The base class watches the collection table, so
        // any write there invalidates this source, and the pager then asks for a fresh one through
        // this method.
        return CollectionObserver(this, _statement)
    }

    /** The collections paging source; DaoDispatchLambda kind 0 reads its rows on the connection. */
    class CollectionObserver(private val dao: CollectionDao_Impl, statement: RoomRawQuery) :
        LimitOffsetPagingSource<Collection>(statement, dao.db, "collection") {
        /**
         * Maps the rows of one page, read-only and outside a transaction. limitOffsetQuery is the
         * query LimitOffsetPagingSource builds for the page being loaded, with its LIMIT and
         * OFFSET applied.
         */
        @Suppress("UNCHECKED_CAST")
        override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Collection> {
            return performSuspending(dao.db, true, false, DaoDispatchLambda(0, this, limitOffsetQuery) as (SQLiteConnection) -> List<Collection>)
        }

        /**
         * A static form of the page mapping, so it can be called with an observer and a connection
         * instead of from inside the observer.
         */
        companion object {
            /**
             * Takes the converters from the observer's DAO, so page rows decode exactly as
             * getAllCollection's rows do. The column mapping repeats getAllCollectionBody's, and
             * the two must change together.
             */
            @JvmStatic
            fun runObserveCollection(observer: CollectionObserver, limitOffsetQuery: RoomRawQuery, connection: SQLiteConnection): List<Collection> {
                val roomDataConverters = observer.dao.roomDataConverters
                val statement = connection.prepare(limitOffsetQuery.sql)
                // Applies the binding function stored in the RoomRawQuery to this freshly prepared
                // statement, so the page statement receives that query's parameter values.
                limitOffsetQuery.getBindingFunction().invoke(statement)
                // The try covers the reading. Its value, the page list, is returned after the
                // finally block closes the statement.
                return try {
                    val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
                    val _columnIndexOfColor = getColumnIndexOrThrow(statement, "color")
                    val _columnIndexOfDescription = getColumnIndexOrThrow(statement, "description")
                    val _columnIndexOfIsPinned = getColumnIndexOrThrow(statement, "isPinned")
                    val _columnIndexOfLabel = getColumnIndexOrThrow(statement, "label")
                    val _columnIndexOfName = getColumnIndexOrThrow(statement, "name")
                    val _columnIndexOfLastModifiedDate = getColumnIndexOrThrow(statement, "lastModifiedDate")
                    val _columnIndexOfCollectionType = getColumnIndexOrThrow(statement, "collectionType")
                    val _columnIndexOfCreatedDate = getColumnIndexOrThrow(statement, "createdDate")
                    val _columnIndexOfNumberOfItems = getColumnIndexOrThrow(statement, "numberOfItems")
                    val _columnIndexOfShares = getColumnIndexOrThrow(statement, "shares")
                    val _columnIndexOfNextPageToken = getColumnIndexOrThrow(statement, "nextPageToken")
                    val _columnIndexOfCreate = getColumnIndexOrThrow(statement, "create")
                    val _columnIndexOfManage = getColumnIndexOrThrow(statement, "manage")
                    val _columnIndexOfModify = getColumnIndexOrThrow(statement, "modify")
                    val _columnIndexOfView = getColumnIndexOrThrow(statement, "view")
                    val _columnIndexOfUserId = getColumnIndexOrThrow(statement, "userId")
                    val _columnIndexOfUserName = getColumnIndexOrThrow(statement, "userName")
                    val _columnIndexOfProfilePhotoUrl = getColumnIndexOrThrow(statement, "profilePhotoUrl")
                    val _result = ArrayList<Collection>()
                    // Produces one Collection per row in the page; a page that starts past the
                    // last row yields an empty list.
                    while (statement.step()) {
                        val _tmpId = if (statement.isNull(_columnIndexOfId)) null else statement.getText(_columnIndexOfId)
                        val _tmpColor = if (statement.isNull(_columnIndexOfColor)) null else statement.getText(_columnIndexOfColor)
                        val _tmpDescription = if (statement.isNull(_columnIndexOfDescription)) null else statement.getText(_columnIndexOfDescription)
                        val _tmpIsPinned = statement.getLong(_columnIndexOfIsPinned).toInt() != 0
                        val _tmpLabel = if (statement.isNull(_columnIndexOfLabel)) null else statement.getText(_columnIndexOfLabel)
                        val _tmpName = if (statement.isNull(_columnIndexOfName)) null else statement.getText(_columnIndexOfName)
                        val _tmp_1 = if (statement.isNull(_columnIndexOfLastModifiedDate)) null else statement.getLong(_columnIndexOfLastModifiedDate)
                        val _tmpLastModifiedDate = roomDataConverters.timestampToDate(_tmp_1)
                        val _tmpCollectionType = if (statement.isNull(_columnIndexOfCollectionType)) null else statement.getText(_columnIndexOfCollectionType)
                        val _tmp_2 = if (statement.isNull(_columnIndexOfCreatedDate)) null else statement.getLong(_columnIndexOfCreatedDate)
                        val _tmpCreatedDate = roomDataConverters.timestampToDate(_tmp_2)
                        val _tmpNumberOfItems = statement.getLong(_columnIndexOfNumberOfItems).toInt()
                        val _tmp_3 = if (statement.isNull(_columnIndexOfShares)) null else statement.getText(_columnIndexOfShares)
                        // As in getAllCollectionBody, a NULL shares value throws here and the
                        // whole page load fails.
                        val _tmpShares = roomDataConverters.stringToShareList(_tmp_3!!)
                        val _tmpNextPageToken = if (statement.isNull(_columnIndexOfNextPageToken)) null else statement.getText(_columnIndexOfNextPageToken)
                        val _tmpCreate = statement.getLong(_columnIndexOfCreate).toInt() != 0
                        val _tmpManage = statement.getLong(_columnIndexOfManage).toInt() != 0
                        val _tmpModify = statement.getLong(_columnIndexOfModify).toInt() != 0
                        val _tmpView = statement.getLong(_columnIndexOfView).toInt() != 0
                        val _tmpPermissions = Permissions(_tmpCreate, _tmpManage, _tmpModify, _tmpView)
                        val _tmpUserId = if (statement.isNull(_columnIndexOfUserId)) null else statement.getText(_columnIndexOfUserId)
                        val _tmpUserName = if (statement.isNull(_columnIndexOfUserName)) null else statement.getText(_columnIndexOfUserName)
                        val _tmpProfilePhotoUrl = if (statement.isNull(_columnIndexOfProfilePhotoUrl)) null else statement.getText(_columnIndexOfProfilePhotoUrl)
                        val _tmpCreatedBy = WaveUser(_tmpUserId, _tmpUserName, _tmpProfilePhotoUrl)
                        // Same argument order as in getAllCollectionBody; a NULL id throws here as
                        // well.
                        _result.add(
                            Collection(
                                _tmpId!!, _tmpColor, _tmpDescription, _tmpIsPinned,
                                _tmpLabel, _tmpName, _tmpLastModifiedDate, _tmpPermissions,
                                _tmpCollectionType, _tmpCreatedBy, _tmpCreatedDate, _tmpNumberOfItems,
                                _tmpShares, _tmpNextPageToken
                            )
                        )
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
        }
    }

    /**
     * Looks up one collection by id, read-only and outside a transaction, and returns null when no
     * row has that id.
     */
    override suspend fun getCollectionById(id: String): Collection? {
        return performSuspending(db, true, false) { connection: SQLiteConnection ->
                val statement = connection.prepare("SELECT * FROM collection WHERE id=?")
                try {
                    if (id == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, id)
                    }
                    val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
                    val _columnIndexOfColor = getColumnIndexOrThrow(statement, "color")
                    val _columnIndexOfDescription = getColumnIndexOrThrow(statement, "description")
                    val _columnIndexOfIsPinned = getColumnIndexOrThrow(statement, "isPinned")
                    val _columnIndexOfLabel = getColumnIndexOrThrow(statement, "label")
                    val _columnIndexOfName = getColumnIndexOrThrow(statement, "name")
                    val _columnIndexOfLastModifiedDate = getColumnIndexOrThrow(statement, "lastModifiedDate")
                    val _columnIndexOfCollectionType = getColumnIndexOrThrow(statement, "collectionType")
                    val _columnIndexOfCreatedDate = getColumnIndexOrThrow(statement, "createdDate")
                    val _columnIndexOfNumberOfItems = getColumnIndexOrThrow(statement, "numberOfItems")
                    val _columnIndexOfShares = getColumnIndexOrThrow(statement, "shares")
                    val _columnIndexOfNextPageToken = getColumnIndexOrThrow(statement, "nextPageToken")
                    val _columnIndexOfCreate = getColumnIndexOrThrow(statement, "create")
                    val _columnIndexOfManage = getColumnIndexOrThrow(statement, "manage")
                    val _columnIndexOfModify = getColumnIndexOrThrow(statement, "modify")
                    val _columnIndexOfView = getColumnIndexOrThrow(statement, "view")
                    val _columnIndexOfUserId = getColumnIndexOrThrow(statement, "userId")
                    val _columnIndexOfUserName = getColumnIndexOrThrow(statement, "userName")
                    val _columnIndexOfProfilePhotoUrl = getColumnIndexOrThrow(statement, "profilePhotoUrl")
                    var _result: Collection? = null
                    // Only the first matching row is read. When nothing matches, step returns
                    // false and the result stays null.
                    if (statement.step()) {
                        val _tmpId = if (statement.isNull(_columnIndexOfId)) null else statement.getText(_columnIndexOfId)
                        val _tmpColor = if (statement.isNull(_columnIndexOfColor)) null else statement.getText(_columnIndexOfColor)
                        val _tmpDescription = if (statement.isNull(_columnIndexOfDescription)) null else statement.getText(_columnIndexOfDescription)
                        val _tmpIsPinned = statement.getLong(_columnIndexOfIsPinned).toInt() != 0
                        val _tmpLabel = if (statement.isNull(_columnIndexOfLabel)) null else statement.getText(_columnIndexOfLabel)
                        val _tmpName = if (statement.isNull(_columnIndexOfName)) null else statement.getText(_columnIndexOfName)
                        val _tmp_1 = if (statement.isNull(_columnIndexOfLastModifiedDate)) null else statement.getLong(_columnIndexOfLastModifiedDate)
                        val _tmpLastModifiedDate = roomDataConverters.timestampToDate(_tmp_1)
                        val _tmpCollectionType = if (statement.isNull(_columnIndexOfCollectionType)) null else statement.getText(_columnIndexOfCollectionType)
                        val _tmp_2 = if (statement.isNull(_columnIndexOfCreatedDate)) null else statement.getLong(_columnIndexOfCreatedDate)
                        val _tmpCreatedDate = roomDataConverters.timestampToDate(_tmp_2)
                        // Same 32-bit narrowing of the stored count as in the list readers.
                        val _tmpNumberOfItems = statement.getLong(_columnIndexOfNumberOfItems).toInt()
                        val _tmp_3 = if (statement.isNull(_columnIndexOfShares)) null else statement.getText(_columnIndexOfShares)
                        val _tmpShares = roomDataConverters.stringToShareList(_tmp_3!!)
                        val _tmpNextPageToken = if (statement.isNull(_columnIndexOfNextPageToken)) null else statement.getText(_columnIndexOfNextPageToken)
                        val _tmpCreate = statement.getLong(_columnIndexOfCreate).toInt() != 0
                        val _tmpManage = statement.getLong(_columnIndexOfManage).toInt() != 0
                        val _tmpModify = statement.getLong(_columnIndexOfModify).toInt() != 0
                        val _tmpView = statement.getLong(_columnIndexOfView).toInt() != 0
                        val _tmpPermissions = Permissions(_tmpCreate, _tmpManage, _tmpModify, _tmpView)
                        val _tmpUserId = if (statement.isNull(_columnIndexOfUserId)) null else statement.getText(_columnIndexOfUserId)
                        val _tmpUserName = if (statement.isNull(_columnIndexOfUserName)) null else statement.getText(_columnIndexOfUserName)
                        val _tmpProfilePhotoUrl = if (statement.isNull(_columnIndexOfProfilePhotoUrl)) null else statement.getText(_columnIndexOfProfilePhotoUrl)
                        val _tmpCreatedBy = WaveUser(_tmpUserId, _tmpUserName, _tmpProfilePhotoUrl)
                        _result = Collection(
                            _tmpId!!, _tmpColor, _tmpDescription, _tmpIsPinned,
                            _tmpLabel, _tmpName, _tmpLastModifiedDate, _tmpPermissions,
                            _tmpCollectionType, _tmpCreatedBy, _tmpCreatedDate, _tmpNumberOfItems,
                            _tmpShares, _tmpNextPageToken
                        )
                    }
                    // Either the single mapped Collection or null, returned after the statement is
                    // closed.
                    _result
                } finally {
                    statement.close()
                }
            }
    }

    /**
     * Returns a cold Flow. The query in block runs when the Flow is collected and again after
     * changes to the collection table. While no row has this id it emits null, so collectors see a
     * deletion as a null emission.
     */
    override fun getCollectionFlowById(id: String): Flow<Collection?> {
        // Only the collection table is watched; writes to collection_item cause no new emission.
        val tableNames = arrayOf("collection")
        // The block is built per call and captures id, so each Flow stays tied to the id it was
        // created for.
        val block = { connection: SQLiteConnection ->
            val statement = connection.prepare("SELECT * FROM collection WHERE id=?")
            try {
                if (id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, id)
                }
                val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
                val _columnIndexOfColor = getColumnIndexOrThrow(statement, "color")
                val _columnIndexOfDescription = getColumnIndexOrThrow(statement, "description")
                val _columnIndexOfIsPinned = getColumnIndexOrThrow(statement, "isPinned")
                val _columnIndexOfLabel = getColumnIndexOrThrow(statement, "label")
                val _columnIndexOfName = getColumnIndexOrThrow(statement, "name")
                val _columnIndexOfLastModifiedDate = getColumnIndexOrThrow(statement, "lastModifiedDate")
                val _columnIndexOfCollectionType = getColumnIndexOrThrow(statement, "collectionType")
                val _columnIndexOfCreatedDate = getColumnIndexOrThrow(statement, "createdDate")
                val _columnIndexOfNumberOfItems = getColumnIndexOrThrow(statement, "numberOfItems")
                val _columnIndexOfShares = getColumnIndexOrThrow(statement, "shares")
                val _columnIndexOfNextPageToken = getColumnIndexOrThrow(statement, "nextPageToken")
                val _columnIndexOfCreate = getColumnIndexOrThrow(statement, "create")
                val _columnIndexOfManage = getColumnIndexOrThrow(statement, "manage")
                val _columnIndexOfModify = getColumnIndexOrThrow(statement, "modify")
                val _columnIndexOfView = getColumnIndexOrThrow(statement, "view")
                val _columnIndexOfUserId = getColumnIndexOrThrow(statement, "userId")
                val _columnIndexOfUserName = getColumnIndexOrThrow(statement, "userName")
                val _columnIndexOfProfilePhotoUrl = getColumnIndexOrThrow(statement, "profilePhotoUrl")
                var _result: Collection? = null
                // As in getCollectionById, no match leaves _result null, and that null is what the
                // Flow emits.
                if (statement.step()) {
                    val _tmpId = if (statement.isNull(_columnIndexOfId)) null else statement.getText(_columnIndexOfId)
                    val _tmpColor = if (statement.isNull(_columnIndexOfColor)) null else statement.getText(_columnIndexOfColor)
                    val _tmpDescription = if (statement.isNull(_columnIndexOfDescription)) null else statement.getText(_columnIndexOfDescription)
                    val _tmpIsPinned = statement.getLong(_columnIndexOfIsPinned).toInt() != 0
                    val _tmpLabel = if (statement.isNull(_columnIndexOfLabel)) null else statement.getText(_columnIndexOfLabel)
                    val _tmpName = if (statement.isNull(_columnIndexOfName)) null else statement.getText(_columnIndexOfName)
                    val _tmp_1 = if (statement.isNull(_columnIndexOfLastModifiedDate)) null else statement.getLong(_columnIndexOfLastModifiedDate)
                    val _tmpLastModifiedDate = roomDataConverters.timestampToDate(_tmp_1)
                    val _tmpCollectionType = if (statement.isNull(_columnIndexOfCollectionType)) null else statement.getText(_columnIndexOfCollectionType)
                    val _tmp_2 = if (statement.isNull(_columnIndexOfCreatedDate)) null else statement.getLong(_columnIndexOfCreatedDate)
                    val _tmpCreatedDate = roomDataConverters.timestampToDate(_tmp_2)
                    val _tmpNumberOfItems = statement.getLong(_columnIndexOfNumberOfItems).toInt()
                    val _tmp_3 = if (statement.isNull(_columnIndexOfShares)) null else statement.getText(_columnIndexOfShares)
                    val _tmpShares = roomDataConverters.stringToShareList(_tmp_3!!)
                    val _tmpNextPageToken = if (statement.isNull(_columnIndexOfNextPageToken)) null else statement.getText(_columnIndexOfNextPageToken)
                    val _tmpCreate = statement.getLong(_columnIndexOfCreate).toInt() != 0
                    val _tmpManage = statement.getLong(_columnIndexOfManage).toInt() != 0
                    val _tmpModify = statement.getLong(_columnIndexOfModify).toInt() != 0
                    val _tmpView = statement.getLong(_columnIndexOfView).toInt() != 0
                    val _tmpPermissions = Permissions(_tmpCreate, _tmpManage, _tmpModify, _tmpView)
                    val _tmpUserId = if (statement.isNull(_columnIndexOfUserId)) null else statement.getText(_columnIndexOfUserId)
                    val _tmpUserName = if (statement.isNull(_columnIndexOfUserName)) null else statement.getText(_columnIndexOfUserName)
                    val _tmpProfilePhotoUrl = if (statement.isNull(_columnIndexOfProfilePhotoUrl)) null else statement.getText(_columnIndexOfProfilePhotoUrl)
                    val _tmpCreatedBy = WaveUser(_tmpUserId, _tmpUserName, _tmpProfilePhotoUrl)
                    _result = Collection(
                        _tmpId!!, _tmpColor, _tmpDescription, _tmpIsPinned,
                        _tmpLabel, _tmpName, _tmpLastModifiedDate, _tmpPermissions,
                        _tmpCollectionType, _tmpCreatedBy, _tmpCreatedDate, _tmpNumberOfItems,
                        _tmpShares, _tmpNextPageToken
                    )
                }
                _result
            } finally {
                statement.close()
            }
        }
        // Table changes are buffered, then each emission re-runs the query above.
        return createFlow(db, false, tableNames, block)
    }

    /**
     * Returns the items of one collection, read-only and outside a transaction, in SQLite's
     * unsorted order. A collection with no items gives an empty list.
     */
    override suspend fun getItemsByCollectionId(id: String): List<CollectionItem> {
        return performSuspending(db, true, false) { connection: SQLiteConnection ->
                val statement = connection.prepare("SELECT * FROM collection_item WHERE collectionId = ?")
                try {
                    if (id == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, id)
                    }
                    val _columnIndexOfCollectionItemId = getColumnIndexOrThrow(statement, "collectionItemId")
                    val _columnIndexOfCollectionId = getColumnIndexOrThrow(statement, "collectionId")
                    val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
                    val _columnIndexOfAssetType = getColumnIndexOrThrow(statement, "assetType")
                    val _columnIndexOfFiles = getColumnIndexOrThrow(statement, "files")
                    val _columnIndexOfLabel = getColumnIndexOrThrow(statement, "label")
                    val _columnIndexOfUrl = getColumnIndexOrThrow(statement, "url")
                    val _columnIndexOfVisibility = getColumnIndexOrThrow(statement, "visibility")
                    val _columnIndexOfNextPageToken = getColumnIndexOrThrow(statement, "nextPageToken")
                    val _columnIndexOfUserId = getColumnIndexOrThrow(statement, "userId")
                    val _columnIndexOfUserName = getColumnIndexOrThrow(statement, "userName")
                    val _columnIndexOfProfilePhotoUrl = getColumnIndexOrThrow(statement, "profilePhotoUrl")
                    val _result = ArrayList<CollectionItem>()
                    while (statement.step()) {
                        val _tmpCollectionItemId = if (statement.isNull(_columnIndexOfCollectionItemId)) null else statement.getText(_columnIndexOfCollectionItemId)
                        val _tmpCollectionId = if (statement.isNull(_columnIndexOfCollectionId)) null else statement.getText(_columnIndexOfCollectionId)
                        val _tmpId = if (statement.isNull(_columnIndexOfId)) null else statement.getText(_columnIndexOfId)
                        val _tmp = if (statement.isNull(_columnIndexOfAssetType)) null else statement.getText(_columnIndexOfAssetType)
                        // assetType, files, collectionItemId and id all go through !!, so a NULL
                        // in any of them throws NullPointerException for the whole call.
                        // collectionId, label, url, visibility and nextPageToken may be NULL.
                        val _tmpAssetType = roomDataConverters.toAssetType(_tmp!!)
                        val _tmp_1 = if (statement.isNull(_columnIndexOfFiles)) null else statement.getText(_columnIndexOfFiles)
                        val _tmpFiles = roomDataConverters.stringToFileList(_tmp_1!!)
                        val _tmpLabel = if (statement.isNull(_columnIndexOfLabel)) null else statement.getText(_columnIndexOfLabel)
                        val _tmpUrl = if (statement.isNull(_columnIndexOfUrl)) null else statement.getText(_columnIndexOfUrl)
                        val _tmpVisibility = if (statement.isNull(_columnIndexOfVisibility)) null else statement.getText(_columnIndexOfVisibility)
                        val _tmpNextPageToken = if (statement.isNull(_columnIndexOfNextPageToken)) null else statement.getText(_columnIndexOfNextPageToken)
                        val _tmpUserId = if (statement.isNull(_columnIndexOfUserId)) null else statement.getText(_columnIndexOfUserId)
                        val _tmpUserName = if (statement.isNull(_columnIndexOfUserName)) null else statement.getText(_columnIndexOfUserName)
                        val _tmpProfilePhotoUrl = if (statement.isNull(_columnIndexOfProfilePhotoUrl)) null else statement.getText(_columnIndexOfProfilePhotoUrl)
                        val _tmpCreatedBy = WaveUser(_tmpUserId, _tmpUserName, _tmpProfilePhotoUrl)
                        // CollectionItem's argument order differs from column order: createdBy
                        // comes fourth after assetType, ahead of files.
                        _result.add(
                            CollectionItem(
                                _tmpCollectionItemId!!, _tmpCollectionId, _tmpId!!, _tmpAssetType,
                                _tmpCreatedBy, _tmpFiles, _tmpLabel, _tmpUrl, _tmpVisibility, _tmpNextPageToken
                            )
                        )
                    }
                    // The list is returned after the finally block closes the statement.
                    _result
                } finally {
                    statement.close()
                }
            }
    }

    /**
     * Parameter 1 is bound by the lambda stored in the RoomRawQuery. The paging source applies
     * that lambda again each time it prepares a page statement, so every page filters on the same
     * collectionId.
     */
    override fun getItemsByCollectionIdPage(collectionId: String): PagingSource<Int, CollectionItem> {
        val _statement = RoomRawQuery("SELECT * FROM collection_item WHERE collectionId = ?") { statement ->
            if (collectionId == null) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, collectionId)
            }
        }
        // The source watches the whole collection_item table, so a write to any item, including
        // items of other collections, invalidates it.
        return CollectionItemsObserver(this, _statement)
    }

    /** A collection's items paging source; DaoDispatchLambda kind 1 reads its rows on the connection. */
    class CollectionItemsObserver(private val dao: CollectionDao_Impl, statement: RoomRawQuery) :
        LimitOffsetPagingSource<CollectionItem>(statement, dao.db, "collection_item") {
        /**
         * Same as the collections observer, but with kind 1 and CollectionItem rows. The cast is
         * only checked at runtime for the function type, because generic types are erased. A list
         * of another element type would fail only later, where an element is used.
         */
        @Suppress("UNCHECKED_CAST")
        override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<CollectionItem> {
            return performSuspending(dao.db, true, false, DaoDispatchLambda(1, this, limitOffsetQuery) as (SQLiteConnection) -> List<CollectionItem>)
        }

        /**
         * A static form of the item page mapping, taking the observer and a connection.
         */
        companion object {
            /**
             * Uses the observer's DAO converters and the same column mapping as
             * getItemsByCollectionId; changes to one must be made in the other.
             */
            @JvmStatic
            fun runObserveCollectionItems(observer: CollectionItemsObserver, limitOffsetQuery: RoomRawQuery, connection: SQLiteConnection): List<CollectionItem> {
                val roomDataConverters = observer.dao.roomDataConverters
                val statement = connection.prepare(limitOffsetQuery.sql)
                limitOffsetQuery.getBindingFunction().invoke(statement)
                return try {
                    val _columnIndexOfCollectionItemId = getColumnIndexOrThrow(statement, "collectionItemId")
                    val _columnIndexOfCollectionId = getColumnIndexOrThrow(statement, "collectionId")
                    val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
                    val _columnIndexOfAssetType = getColumnIndexOrThrow(statement, "assetType")
                    val _columnIndexOfFiles = getColumnIndexOrThrow(statement, "files")
                    val _columnIndexOfLabel = getColumnIndexOrThrow(statement, "label")
                    val _columnIndexOfUrl = getColumnIndexOrThrow(statement, "url")
                    val _columnIndexOfVisibility = getColumnIndexOrThrow(statement, "visibility")
                    val _columnIndexOfNextPageToken = getColumnIndexOrThrow(statement, "nextPageToken")
                    val _columnIndexOfUserId = getColumnIndexOrThrow(statement, "userId")
                    val _columnIndexOfUserName = getColumnIndexOrThrow(statement, "userName")
                    val _columnIndexOfProfilePhotoUrl = getColumnIndexOrThrow(statement, "profilePhotoUrl")
                    val _result = ArrayList<CollectionItem>()
                    // Each row becomes one CollectionItem under the same NULL rules as
                    // getItemsByCollectionId, so one bad row fails the whole page.
                    while (statement.step()) {
                        val _tmpCollectionItemId = if (statement.isNull(_columnIndexOfCollectionItemId)) null else statement.getText(_columnIndexOfCollectionItemId)
                        val _tmpCollectionId = if (statement.isNull(_columnIndexOfCollectionId)) null else statement.getText(_columnIndexOfCollectionId)
                        val _tmpId = if (statement.isNull(_columnIndexOfId)) null else statement.getText(_columnIndexOfId)
                        val _tmp = if (statement.isNull(_columnIndexOfAssetType)) null else statement.getText(_columnIndexOfAssetType)
                        val _tmpAssetType = roomDataConverters.toAssetType(_tmp!!)
                        val _tmp_1 = if (statement.isNull(_columnIndexOfFiles)) null else statement.getText(_columnIndexOfFiles)
                        val _tmpFiles = roomDataConverters.stringToFileList(_tmp_1!!)
                        val _tmpLabel = if (statement.isNull(_columnIndexOfLabel)) null else statement.getText(_columnIndexOfLabel)
                        val _tmpUrl = if (statement.isNull(_columnIndexOfUrl)) null else statement.getText(_columnIndexOfUrl)
                        val _tmpVisibility = if (statement.isNull(_columnIndexOfVisibility)) null else statement.getText(_columnIndexOfVisibility)
                        val _tmpNextPageToken = if (statement.isNull(_columnIndexOfNextPageToken)) null else statement.getText(_columnIndexOfNextPageToken)
                        val _tmpUserId = if (statement.isNull(_columnIndexOfUserId)) null else statement.getText(_columnIndexOfUserId)
                        val _tmpUserName = if (statement.isNull(_columnIndexOfUserName)) null else statement.getText(_columnIndexOfUserName)
                        val _tmpProfilePhotoUrl = if (statement.isNull(_columnIndexOfProfilePhotoUrl)) null else statement.getText(_columnIndexOfProfilePhotoUrl)
                        val _tmpCreatedBy = WaveUser(_tmpUserId, _tmpUserName, _tmpProfilePhotoUrl)
                        _result.add(
                            CollectionItem(
                                _tmpCollectionItemId!!, _tmpCollectionId, _tmpId!!, _tmpAssetType,
                                _tmpCreatedBy, _tmpFiles, _tmpLabel, _tmpUrl, _tmpVisibility, _tmpNextPageToken
                            )
                        )
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
        }
    }

    /**
     * Runs as one write transaction. If any entry fails, the transaction is rolled back and none
     * of the list is kept.
     */
    override suspend fun insertCollection(list: List<Collection>) {
        return performSuspending(db, false, true) { connection: SQLiteConnection ->
                insertCollectionQuery(list, connection)
            }
    }

    /**
     * Item inserts share one transaction. They do not change the owning collection's
     * numberOfItems, which only updateNumberOfItem sets.
     */
    override suspend fun insertCollectionItem(list: List<CollectionItem>) {
        return performSuspending(db, false, true) { connection: SQLiteConnection ->
                insertCollectionItemQuery(list, connection)
            }
    }

    /**
     * All updates in the list share one transaction. Entities whose id matches no row are skipped
     * without error.
     */
    override suspend fun updateCollection(list: List<Collection>) {
        return performSuspending(db, false, true) { connection: SQLiteConnection ->
                updateCollectionQuery(list, connection)
            }
    }

    /**
     * Not a suspend function: performBlocking holds the calling thread until the write transaction
     * has finished.
     */
    override fun updateNumberOfItem(id: String, size: Int) {
        // runUpdateNumberOfItem takes size before id, the reverse of this method's parameter
        // order.
        performBlocking(db, false, true) { connection: SQLiteConnection -> runUpdateNumberOfItem(size, id, connection) }
    }

    companion object {
        /**
         * Returns an empty list because RoomDataConverters is constructed inside this class. The
         * database builder therefore needs no converter instances for this DAO.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            return Collections.emptyList()
        }

        /** The body of getAllCollection on [dao]'s connection, the form SwitchLambda calls. */
        @JvmStatic
        fun runGetAllCollection(dao: CollectionDao_Impl, connection: SQLiteConnection) = dao.getAllCollectionBody(connection)

        /** The body of updateNumberOfItem: [size] becomes the item count of collection [id]. */
        @JvmStatic
        fun runUpdateNumberOfItem(size: Int, id: String, connection: SQLiteConnection): Any? {
            // Parameter 1 is the new count and parameter 2 the collection id. With size 3 and id
            // "c1", the row whose id is "c1" gets numberOfItems 3; an id with no row changes
            // nothing. The function always returns null, and updateNumberOfItem ignores the
            // result.
            val statement = connection.prepare("UPDATE collection SET numberOfItems=? WHERE id = ?")
            val _tmpSize: Long = size.toLong()
            try {
                statement.bindLong(1, _tmpSize)
                if (id == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, id)
                }
                statement.step()
            } finally {
                statement.close()
            }
            return null
        }

        // The inserts and the update on a connection, in the form CollectionDaoLambda calls them.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun runInsertCollection(dao: CollectionDao_Impl, items: List<*>, connection: SQLiteConnection): Any =
            dao.insertCollectionQuery(items as List<Collection>, connection)

        /**
         * Runs the update adapter on a connection supplied by the caller and opens no transaction
         * here, so atomicity depends on whoever owns the connection. Because the cast is
         * unchecked, a list holding something other than Collection fails only when the adapter
         * reads its elements.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun runUpdateCollection(dao: CollectionDao_Impl, items: List<*>, connection: SQLiteConnection): Any =
            dao.updateCollectionQuery(items as List<Collection>, connection)

        /**
         * Inserts items on the caller's connection, with no transaction of its own and the same
         * unchecked list cast as runInsertCollection.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun runInsertCollectionItem(dao: CollectionDao_Impl, items: List<*>, connection: SQLiteConnection): Any =
            dao.insertCollectionItemQuery(items as List<CollectionItem>, connection)

        /** The body of deleteAllCollections on a connection, the form the function dispatcher calls. */
        @JvmStatic
        fun queryCollections(connection: SQLiteConnection) {
            // Runs the same DELETE as deleteAllCollections, but directly on the given connection
            // rather than through performSuspending, so it opens no transaction of its own.
            val statement = connection.prepare("DELETE FROM collection")
            try {
                statement.step()
            } finally {
                statement.close()
            }
        }
    }
}
