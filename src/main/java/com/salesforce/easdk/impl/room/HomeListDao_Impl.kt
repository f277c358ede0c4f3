/*
 * Implements HomeListDao by running SQL directly on connections from a Room database. Cached lists
 * are stored in home_lists and their entries in home_items, where an item's list_id matches a
 * list's request_id. Writes go through two INSERT OR REPLACE adapters built in init. Every public
 * method except insertAndEvictLru wraps its work in performSuspending, so each call runs inside a
 * transaction. Reads scan a home_lists query twice: the first pass collects request ids into an
 * ArrayMap, fetchRelationshipItems fills each id's item list from home_items, and the second pass
 * pairs each list row with the list filled for its id.
 */
package com.salesforce.easdk.impl.room

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.easdk.impl.data.shared.AssetType
import com.salesforce.easdk.impl.room.entity.HomeListEntity
import com.salesforce.easdk.impl.room.entity.HomeListItemEntity
import com.salesforce.easdk.impl.room.entity.HomeListItemRelation
import java.util.ArrayList
import java.util.Date

/**
 * The constructor's db is kept as __db, and every method below draws its connection and
 * transaction from it.
 */
class HomeListDao_Impl(db: RoomDatabase) : HomeListDao {
    /**
     * One converter instance is shared by both insert adapters and every reader. It turns Date
     * into a nullable Long and back, and AssetType into nullable text and back.
     */
    private val __roomDataConverters = RoomDataConverters()

    private val __db: RoomDatabase = db

    /**
     * Assigned once in init and reused for every insert call. Its SQL text and bind order must
     * stay in step with the home_lists columns.
     */
    private val __insertAdapterOfHomeListEntity: EntityInsertAdapter<HomeListEntity>

    /**
     * Assigned once in init and used by insertAllItems and insertAllItemsBridge. Its twelve
     * placeholders are bound in the same column order as the SELECT in fetchRelationshipItems.
     */
    private val __insertAdapterOfHomeListItemEntity: EntityInsertAdapter<HomeListItemEntity>

    init {
        this.__insertAdapterOfHomeListEntity = object : EntityInsertAdapter<HomeListEntity>() {
            override fun createQuery(): String {
                // With OR REPLACE, a row that conflicts with an existing one on a unique or
                // primary key is removed and this row takes its place, so saving a list again
                // overwrites it instead of failing. Placeholders 1 to 6 follow the column order
                // given here.
                return "INSERT OR REPLACE INTO `home_lists` (`request_id`,`is_favorite`,`user_id`,`nextPageToken`,`timestamp`,`is_valid`) VALUES (?,?,?,?,?,?)"
            }

            override fun bind(statement: SQLiteStatement,
                              entity: HomeListEntity) {
                // Each nullable text field is bound as SQL NULL when absent. The readers below,
                // however, require request_id and user_id to be non-null.
                if (entity.requestId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, entity.requestId)
                }
                // Booleans are stored as 1 or 0. The readers treat any nonzero value as true, so a
                // stored 2 would also read as true.
                val _tmp: Int = if (entity.isFavorite) 1 else 0
                statement.bindLong(2, _tmp.toLong())
                if (entity.userId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, entity.userId)
                }
                if (entity.nextPageToken == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, entity.nextPageToken)
                }
                // The converter may return null, and then NULL is stored. Every loader asserts
                // that timestamp is non-null, so such a row would fail to load later.
                val _tmp_1: Long? = __roomDataConverters.dateToTimestamp(entity.timestamp)
                if (_tmp_1 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmp_1)
                }
                val _tmp_2: Int = if (entity.isValid) 1 else 0
                statement.bindLong(6, _tmp_2.toLong())
            }
        }

        this.__insertAdapterOfHomeListItemEntity = object : EntityInsertAdapter<HomeListItemEntity>() {
            override fun createQuery(): String {
                // nullif(?, 0) turns a bound id of 0 into NULL, while any other id is stored as
                // given. For example, id 0 inserts NULL into id, and id 7 inserts 7.
                return "INSERT OR REPLACE INTO `home_items` (`id`,`list_id`,`assetId`,`assetType`,`title`,`subTitle`,`createdBy`,`refreshTime`,`isVisibilityLimited`,`snapshotUrl`,`iconUrl`,`isPrivateFolder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"
            }

            override fun bind(statement: SQLiteStatement,
                              entity: HomeListItemEntity) {
                // The id is bound as a plain long. The nullif in the SQL is what maps 0 to NULL,
                // so this line must keep binding to placeholder 1.
                statement.bindLong(1, entity.id)
                if (entity.listId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, entity.listId)
                }
                if (entity.assetId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, entity.assetId)
                }
                // assetType is stored as the converter's text. fetchRelationshipItems asserts that
                // this column is non-null when reading back, so a null here makes the item
                // unreadable.
                val _tmp: String? = __roomDataConverters.fromAssetType(entity.assetType)
                if (_tmp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmp)
                }
                if (entity.title == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, entity.title)
                }
                if (entity.subTitle == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, entity.subTitle)
                }
                if (entity.createdBy == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, entity.createdBy)
                }
                // refreshTime may be NULL both on write and on read. It is the only Date here with
                // no non-null assertion in the reader.
                val _tmp_1: Long? = __roomDataConverters.dateToTimestamp(entity.refreshTime)
                if (_tmp_1 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmp_1)
                }
                // Stored as 1 or 0, and read back as true for any nonzero value.
                val _tmp_2: Int = if (entity.isVisibilityLimited) 1 else 0
                statement.bindLong(9, _tmp_2.toLong())
                if (entity.snapshotUrl == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, entity.snapshotUrl)
                }
                if (entity.iconUrl == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, entity.iconUrl)
                }
                val _tmp_3: Int = if (entity.isPrivateFolder) 1 else 0
                statement.bindLong(12, _tmp_3.toLong())
            }
        }
    }

    /**
     * The flags passed are not read-only and in a transaction, so every entity in the vararg is
     * written in one transaction. If one fails, the whole call throws.
     */
    override suspend fun insert(vararg entity: HomeListEntity) {
        performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
            override fun invoke(_connection: SQLiteConnection) {
                __insertAdapterOfHomeListEntity.insert(_connection, entity)
            }
        })
    }

    /**
     * All items are bound and inserted one after another inside a single write transaction. An
     * exception part-way through propagates to the caller.
     */
    override suspend fun insertAllItems(items: List<HomeListItemEntity>) {
        performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
            override fun invoke(_connection: SQLiteConnection) {
                __insertAdapterOfHomeListItemEntity.insert(_connection, items)
            }
        })
    }

    /**
     * Removes every home_lists row in one statement. This statement itself issues no delete on
     * home_items.
     */
    override suspend fun deleteLists() {
        performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
            override fun invoke(_connection: SQLiteConnection) {
                // The prepared statement is closed in finally, so it is released even when step
                // throws.
                val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM home_lists")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
        })
    }

    /**
     * The interface's default body runs inside performInTransactionSuspending. Every statement it
     * issues through this DAO therefore commits or rolls back as one unit with the others.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override suspend fun insertAndEvictLru(
        list: HomeListEntity,
        itemList: List<HomeListItemEntity>,
        maxListCount: Int,
    ) {
        performInTransactionSuspending(__db) { super.insertAndEvictLru(list, itemList, maxListCount) }
    }

    /**
     * Keeps only the maxListCount lists with the newest timestamps. For example, with maxListCount
     * 3 and timestamps 50, 40, 30, 20 and 10, rows 20 and 10 are deleted.
     */
    override suspend fun evictLru(maxListCount: Int) {
        performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
            override fun invoke(_connection: SQLiteConnection) {
                // In SQLite, LIMIT 0 leaves the subquery empty, so every row is deleted, while a
                // negative LIMIT has no upper bound, so nothing is deleted. Rows tied at the
                // cut-off timestamp are kept or dropped in an unspecified order.
                val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM home_lists WHERE request_id NOT IN (SELECT request_id FROM home_lists ORDER BY timestamp DESC LIMIT ?)")
                try {
                    var _argIndex: kotlin.Int = 1
                    _stmt.bindLong(_argIndex, maxListCount.toLong())
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
        })
    }

    /**
     * Only flips is_valid to 0 and deletes nothing. loadHomeList then skips these rows, while
     * loadInvalidHomeList and loadAllLists still return them.
     */
    override suspend fun invalidateAllLists() {
        performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
            override fun invoke(_connection: SQLiteConnection) {
                val _stmt: SQLiteStatement = _connection.prepare("UPDATE home_lists SET is_valid = 0")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
        })
    }

    /**
     * Same as invalidateAllLists, but limited to rows whose is_favorite is 1. Non-favorite lists
     * keep their current is_valid value.
     */
    override suspend fun invalidateFavoriteLists() {
        performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
            override fun invoke(_connection: SQLiteConnection) {
                val _stmt: SQLiteStatement = _connection.prepare("UPDATE home_lists SET is_valid = 0 WHERE is_favorite = 1")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
        })
    }

    /**
     * Runs read-only inside a transaction, so both scans and the item queries see the same data.
     * The query has no ORDER BY, so the order of the result is not defined.
     */
    override suspend fun loadAllLists(): List<HomeListItemRelation> {
        return performSuspending(__db, true, true, loadAllListsBody)
    }

    /** The body of loadAllLists on a connection. */
    private val loadAllListsBody = object : Function1<SQLiteConnection, List<HomeListItemRelation>> {
            // Column indexes are looked up once, and then the same statement is stepped through
            // twice with reset in between.
            override fun invoke(_connection: SQLiteConnection): List<HomeListItemRelation> {
                val _sql: String = "SELECT * FROM home_lists"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // Columns are looked up by name because the query is SELECT *. A missing
                    // column throws here, before any row is read.
                    val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "request_id")
                    val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
                    val _columnIndexOfNextPageToken: Int = getColumnIndexOrThrow(_stmt, "nextPageToken")
                    val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                    val _columnIndexOfIsValid: Int = getColumnIndexOrThrow(_stmt, "is_valid")
                    // Maps each distinct request id to an initially empty list.
                    // fetchRelationshipItems appends items to these lists in place.
                    val _collectionItems: ArrayMap<String, ArrayList<HomeListItemEntity>> = ArrayMap<String, ArrayList<HomeListItemEntity>>()
                    // The first pass only gathers keys. A request id seen twice keeps the list
                    // created the first time, and NULL ids are skipped.
                    while (_stmt.step()) {
                        val _tmpKey: String?
                        if (_stmt.isNull(_columnIndexOfRequestId)) {
                            _tmpKey = null
                        } else {
                            _tmpKey = _stmt.getText(_columnIndexOfRequestId)
                        }
                        if (_tmpKey != null && !_collectionItems.containsKey(_tmpKey)) {
                            _collectionItems.put(_tmpKey, ArrayList<HomeListItemEntity>())
                        }
                    }
                    // reset rewinds the statement to re-run the same query. It must come after key
                    // collection and before the second pass, or that pass would read nothing.
                    _stmt.reset()
                    // Fills every map entry before any relation is built, using one home_items
                    // query per batch instead of one per list.
                    fetchRelationshipItems(_connection, _collectionItems as ArrayMap<String, ArrayList<HomeListItemEntity>>)
                    val _result: ArrayList<HomeListItemRelation> = ArrayList<HomeListItemRelation>()
                    // The second pass builds one relation per row of the same query.
                    while (_stmt.step()) {
                        val _item: HomeListItemRelation
                        val _tmpRequestId: String?
                        if (_stmt.isNull(_columnIndexOfRequestId)) {
                            _tmpRequestId = null
                        } else {
                            _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
                        }
                        val _tmpIsFavorite: Boolean
                        // Any nonzero stored value reads as true.
                        val _tmp: Int = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                        _tmpIsFavorite = _tmp != 0
                        val _tmpUserId: String?
                        if (_stmt.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null
                        } else {
                            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                        }
                        val _tmpNextPageToken: String?
                        if (_stmt.isNull(_columnIndexOfNextPageToken)) {
                            _tmpNextPageToken = null
                        } else {
                            _tmpNextPageToken = _stmt.getText(_columnIndexOfNextPageToken)
                        }
                        val _tmpTimestamp: Date?
                        val _tmp_1: Long?
                        if (_stmt.isNull(_columnIndexOfTimestamp)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(_columnIndexOfTimestamp)
                        }
                        // The stored Long goes back through the same converter that wrote it.
                        _tmpTimestamp = __roomDataConverters.timestampToDate(_tmp_1)
                        val _tmpIsValid: Boolean
                        val _tmp_2: Int = _stmt.getLong(_columnIndexOfIsValid).toInt()
                        _tmpIsValid = _tmp_2 != 0
                        // request_id, user_id and timestamp are asserted non-null. A NULL in any
                        // of them throws NullPointerException, and the whole load fails.
                        val _tmpList: HomeListEntity = HomeListEntity(_tmpRequestId!!, _tmpIsFavorite, _tmpUserId!!, _tmpNextPageToken, _tmpTimestamp!!, _tmpIsValid)
                        val _tmpItemsCollection: ArrayList<HomeListItemEntity>
                        val _tmpKey_1: String?
                        if (_stmt.isNull(_columnIndexOfRequestId)) {
                            _tmpKey_1 = null
                        } else {
                            _tmpKey_1 = _stmt.getText(_columnIndexOfRequestId)
                        }
                        if (_tmpKey_1 != null) {
                            // The key is always present because the first pass added every
                            // non-null request id. The relation therefore holds the same list
                            // instance that fetchRelationshipItems filled.
                            _tmpItemsCollection = _collectionItems.getValue(_tmpKey_1)
                        } else {
                            _tmpItemsCollection = ArrayList<HomeListItemEntity>()
                        }
                        _item = HomeListItemRelation(_tmpList, _tmpItemsCollection)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }

    /**
     * Returns the list only if it is valid and fresh. For example, with timestampExpiry 1000, a
     * stored timestamp of 1500 matches, while 1000 does not because the comparison is strict.
     */
    override suspend fun loadHomeList(requestId: String, timestampExpiry: Long):
            HomeListItemRelation? {
        return performSuspending(__db, true, true, object : Function1<SQLiteConnection, HomeListItemRelation?> {
            override fun invoke(_connection: SQLiteConnection): HomeListItemRelation? {
                // timestamp is compared as the converter's stored Long, so timestampExpiry must
                // use the same unit as dateToTimestamp.
                val _sql: String = "SELECT * FROM home_lists WHERE request_id = ? AND is_valid = 1 AND timestamp > ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: kotlin.Int = 1
                    if (requestId == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, requestId)
                    }
                    _argIndex = 2
                    // Binds the expiry to the second placeholder, the bound used by timestamp > ?.
                    _stmt.bindLong(_argIndex, timestampExpiry)
                    val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "request_id")
                    val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
                    val _columnIndexOfNextPageToken: Int = getColumnIndexOrThrow(_stmt, "nextPageToken")
                    val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                    val _columnIndexOfIsValid: Int = getColumnIndexOrThrow(_stmt, "is_valid")
                    val _collectionItems: ArrayMap<String, ArrayList<HomeListItemEntity>> = ArrayMap<String, ArrayList<HomeListItemEntity>>()
                    // Collects the request ids of the matching rows so their items can be fetched
                    // before the row is read again.
                    while (_stmt.step()) {
                        val _tmpKey: String?
                        if (_stmt.isNull(_columnIndexOfRequestId)) {
                            _tmpKey = null
                        } else {
                            _tmpKey = _stmt.getText(_columnIndexOfRequestId)
                        }
                        if (_tmpKey != null && !_collectionItems.containsKey(_tmpKey)) {
                            _collectionItems.put(_tmpKey, ArrayList<HomeListItemEntity>())
                        }
                    }
                    // Rewinds so the single-row read below starts again from the first matching
                    // row.
                    _stmt.reset()
                    fetchRelationshipItems(_connection, _collectionItems as ArrayMap<String, ArrayList<HomeListItemEntity>>)
                    val _result: HomeListItemRelation?
                    if (_stmt.step()) {
                        var _tmpRequestId: String?
                        val _tmpIsFavorite: Boolean
                        val _tmpUserId: String?
                        val _tmpNextPageToken: String?
                        val _tmpTimestamp: Date?
                        val _tmpIsValid: Boolean
                        val _tmpList: HomeListEntity
                        val _tmpItemsCollection: ArrayList<HomeListItemEntity>
                        if (_stmt.isNull(_columnIndexOfRequestId)) {
                            _tmpRequestId = null
                        } else {
                            _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
                        }
                        // Any nonzero stored value reads as true.
                        _tmpIsFavorite = _stmt.getLong(_columnIndexOfIsFavorite).toInt() != 0
                        if (_stmt.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null
                        } else {
                            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                        }
                        if (_stmt.isNull(_columnIndexOfNextPageToken)) {
                            _tmpNextPageToken = null
                        } else {
                            _tmpNextPageToken = _stmt.getText(_columnIndexOfNextPageToken)
                        }
                        val _tmp: Long?
                        if (_stmt.isNull(_columnIndexOfTimestamp)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(_columnIndexOfTimestamp)
                        }
                        _tmpTimestamp = __roomDataConverters.timestampToDate(_tmp)
                        _tmpIsValid = _stmt.getLong(_columnIndexOfIsValid).toInt() != 0
                        // Applies the same non-null requirements as loadAllLists. A stored NULL in
                        // request_id, user_id or timestamp throws instead of returning null.
                        _tmpList = HomeListEntity(_tmpRequestId!!, _tmpIsFavorite, _tmpUserId!!, _tmpNextPageToken, _tmpTimestamp!!, _tmpIsValid)
                        val _tmpKey_1: String?
                        if (_stmt.isNull(_columnIndexOfRequestId)) {
                            _tmpKey_1 = null
                        } else {
                            _tmpKey_1 = _stmt.getText(_columnIndexOfRequestId)
                        }
                        if (_tmpKey_1 != null) {
                            // Present because the first pass added this row's request id.
                            _tmpItemsCollection = _collectionItems.getValue(_tmpKey_1)
                        } else {
                            _tmpItemsCollection = ArrayList<HomeListItemEntity>()
                        }
                        _result = HomeListItemRelation(_tmpList, _tmpItemsCollection)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        })
    }

    /**
     * Filters only by request_id, ignoring is_valid and timestamp. It returns the stored list even
     * after invalidation or expiry, and null only when no row has that id.
     */
    override suspend fun loadInvalidHomeList(requestId: String): HomeListItemRelation? {
        return performSuspending(__db, true, true, loadInvalidHomeListBody(requestId))
    }

    /** The body of loadInvalidHomeList on a connection. */
    private fun loadInvalidHomeListBody(requestId: String) = object : Function1<SQLiteConnection, HomeListItemRelation?> {
            // Follows the same two-pass pattern as loadHomeList, but with a single bound
            // parameter.
            override fun invoke(_connection: SQLiteConnection): HomeListItemRelation? {
                val _sql: String = "SELECT * FROM home_lists WHERE request_id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: kotlin.Int = 1
                    if (requestId == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, requestId)
                    }
                    val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "request_id")
                    val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
                    val _columnIndexOfNextPageToken: Int = getColumnIndexOrThrow(_stmt, "nextPageToken")
                    val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                    val _columnIndexOfIsValid: Int = getColumnIndexOrThrow(_stmt, "is_valid")
                    val _collectionItems: ArrayMap<String, ArrayList<HomeListItemEntity>> = ArrayMap<String, ArrayList<HomeListItemEntity>>()
                    // Collects item keys for the rows matching the request id.
                    while (_stmt.step()) {
                        val _tmpKey: String?
                        if (_stmt.isNull(_columnIndexOfRequestId)) {
                            _tmpKey = null
                        } else {
                            _tmpKey = _stmt.getText(_columnIndexOfRequestId)
                        }
                        if (_tmpKey != null && !_collectionItems.containsKey(_tmpKey)) {
                            _collectionItems.put(_tmpKey, ArrayList<HomeListItemEntity>())
                        }
                    }
                    // Rewinds so the first row can be read again for the result.
                    _stmt.reset()
                    fetchRelationshipItems(_connection, _collectionItems as ArrayMap<String, ArrayList<HomeListItemEntity>>)
                    val _result: HomeListItemRelation?
                    if (_stmt.step()) {
                        var _tmpRequestId: String?
                        val _tmpIsFavorite: Boolean
                        val _tmpUserId: String?
                        val _tmpNextPageToken: String?
                        val _tmpTimestamp: Date?
                        val _tmpIsValid: Boolean
                        val _tmpList: HomeListEntity
                        val _tmpItemsCollection: ArrayList<HomeListItemEntity>
                        if (_stmt.isNull(_columnIndexOfRequestId)) {
                            _tmpRequestId = null
                        } else {
                            _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
                        }
                        _tmpIsFavorite = _stmt.getLong(_columnIndexOfIsFavorite).toInt() != 0
                        if (_stmt.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null
                        } else {
                            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                        }
                        if (_stmt.isNull(_columnIndexOfNextPageToken)) {
                            _tmpNextPageToken = null
                        } else {
                            _tmpNextPageToken = _stmt.getText(_columnIndexOfNextPageToken)
                        }
                        val _tmp: Long?
                        if (_stmt.isNull(_columnIndexOfTimestamp)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(_columnIndexOfTimestamp)
                        }
                        _tmpTimestamp = __roomDataConverters.timestampToDate(_tmp)
                        _tmpIsValid = _stmt.getLong(_columnIndexOfIsValid).toInt() != 0
                        // A stored NULL in request_id, user_id or timestamp throws
                        // NullPointerException here.
                        _tmpList = HomeListEntity(_tmpRequestId!!, _tmpIsFavorite, _tmpUserId!!, _tmpNextPageToken, _tmpTimestamp!!, _tmpIsValid)
                        val _tmpKey_1: String?
                        if (_stmt.isNull(_columnIndexOfRequestId)) {
                            _tmpKey_1 = null
                        } else {
                            _tmpKey_1 = _stmt.getText(_columnIndexOfRequestId)
                        }
                        if (_tmpKey_1 != null) {
                            // Guaranteed present, since the first pass inserted this key.
                            _tmpItemsCollection = _collectionItems.getValue(_tmpKey_1)
                        } else {
                            _tmpItemsCollection = ArrayList<HomeListItemEntity>()
                        }
                        _result = HomeListItemRelation(_tmpList, _tmpItemsCollection)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }

    /**
     * Appends each home_items row to the map entry whose key equals its list_id. It mutates the
     * lists already in the map and returns nothing.
     */
    private fun fetchRelationshipItems(_connection: SQLiteConnection,
            `_map`: ArrayMap<String, ArrayList<HomeListItemEntity>>) {
        val __mapKeySet: Set<String> = `_map`.keys
        // With no keys, no query runs and every list stays as it was.
        if (__mapKeySet.isEmpty()) {
            return
        }
        // Keeps each IN list to at most 999 bound parameters. For example, 2500 keys are queried
        // as batches of 999, 999 and 502.
        if (`_map`.size > 999) {
            // Large maps are fetched in batches of at most 999 keys
            val _tmpMap: ArrayMap<String, ArrayList<HomeListItemEntity>> = ArrayMap<String, ArrayList<HomeListItemEntity>>(999)
            val _limit: Int = `_map`.size
            var _mapIndex: Int = 0
            var _count: Int = 0
            while (_mapIndex < _limit) {
                // ArrayMap is walked by index, copying each key with its own value list.
                _tmpMap.put(`_map`.keyAt(_mapIndex), `_map`.valueAt(_mapIndex))
                _mapIndex++
                _count++
                if (_count == 999) {
                    // A batch of exactly 999 keys takes the single-query path below when called
                    // again here.
                    fetchRelationshipItems(_connection, _tmpMap)
                    // Clearing drops only the batch map's references, not the lists themselves,
                    // which _map still holds.
                    _tmpMap.clear()
                    _count = 0
                }
            }
            // Sends the last, partial batch, such as the 502 keys in the 2500-key example.
            if (_count > 0) {
                fetchRelationshipItems(_connection, _tmpMap)
            }
            return
        }
        // Columns are listed explicitly, so their positions are fixed and match the constant
        // indexes set below.
        val `_sb`: StringBuilder = StringBuilder("SELECT `id`,`list_id`,`assetId`,`assetType`,`title`,`subTitle`,`createdBy`,`refreshTime`,`isVisibilityLimited`,`snapshotUrl`,`iconUrl`,`isPrivateFolder` FROM `home_items` WHERE `list_id` IN (")
        val _inputSize: Int = __mapKeySet.size
        // Adds one placeholder per key, separated by commas. For example, 3 keys give IN (?,?,?).
        for (_i in 0 until _inputSize) {
            `_sb`.append("?")
            if (_i < _inputSize - 1) {
                `_sb`.append(",")
            }
        }
        `_sb`.append(")")
        val _sql: String = `_sb`.toString()
        var _argIndex: kotlin.Int = 1
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        // Binds keys in key-set iteration order. Their order does not matter for IN.
        for (_item in __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _item)
            }
            _argIndex++
        }
        try {
            // If list_id is missing from the result, the method returns early, leaving every list
            // unfilled. The finally block still closes the statement.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "list_id")
            if (_itemKeyIndex == -1) {
                return
            }
            // Indexes 0 to 11 follow the order of the SELECT list above. They must change together
            // with it.
            val _columnIndexOfId: Int = 0
            val _columnIndexOfListId: Int = 1
            val _columnIndexOfAssetId: Int = 2
            val _columnIndexOfAssetType: Int = 3
            val _columnIndexOfTitle: Int = 4
            val _columnIndexOfSubTitle: Int = 5
            val _columnIndexOfCreatedBy: Int = 6
            val _columnIndexOfRefreshTime: Int = 7
            val _columnIndexOfIsVisibilityLimited: Int = 8
            val _columnIndexOfSnapshotUrl: Int = 9
            val _columnIndexOfIconUrl: Int = 10
            val _columnIndexOfIsPrivateFolder: Int = 11
            // Each home_items row whose list_id was bound is visited once.
            while (_stmt.step()) {
                val _tmpKey: String?
                if (_stmt.isNull(_itemKeyIndex)) {
                    _tmpKey = null
                } else {
                    _tmpKey = _stmt.getText(_itemKeyIndex)
                }
                if (_tmpKey != null) {
                    // A row whose list_id has no map entry is skipped instead of raising an error.
                    val _tmpRelation: ArrayList<HomeListItemEntity>? = `_map`.get(_tmpKey)
                    if (_tmpRelation != null) {
                        val _item_1: HomeListItemEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpListId: String?
                        if (_stmt.isNull(_columnIndexOfListId)) {
                            _tmpListId = null
                        } else {
                            _tmpListId = _stmt.getText(_columnIndexOfListId)
                        }
                        val _tmpAssetId: String?
                        if (_stmt.isNull(_columnIndexOfAssetId)) {
                            _tmpAssetId = null
                        } else {
                            _tmpAssetId = _stmt.getText(_columnIndexOfAssetId)
                        }
                        val _tmpAssetType: AssetType?
                        val _tmp: String?
                        if (_stmt.isNull(_columnIndexOfAssetType)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfAssetType)
                        }
                        // assetType is asserted non-null before conversion, so an item stored with
                        // a NULL assetType makes the whole load throw.
                        _tmpAssetType = __roomDataConverters.toAssetType(_tmp!!)
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpSubTitle: String?
                        if (_stmt.isNull(_columnIndexOfSubTitle)) {
                            _tmpSubTitle = null
                        } else {
                            _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
                        }
                        val _tmpCreatedBy: String?
                        if (_stmt.isNull(_columnIndexOfCreatedBy)) {
                            _tmpCreatedBy = null
                        } else {
                            _tmpCreatedBy = _stmt.getText(_columnIndexOfCreatedBy)
                        }
                        val _tmpRefreshTime: Date?
                        val _tmp_1: Long?
                        if (_stmt.isNull(_columnIndexOfRefreshTime)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(_columnIndexOfRefreshTime)
                        }
                        // refreshTime stays nullable. A NULL column yields whatever
                        // timestampToDate returns for null.
                        _tmpRefreshTime = __roomDataConverters.timestampToDate(_tmp_1)
                        val _tmpIsVisibilityLimited: Boolean
                        val _tmp_2: Int = _stmt.getLong(_columnIndexOfIsVisibilityLimited).toInt()
                        _tmpIsVisibilityLimited = _tmp_2 != 0
                        val _tmpSnapshotUrl: String?
                        if (_stmt.isNull(_columnIndexOfSnapshotUrl)) {
                            _tmpSnapshotUrl = null
                        } else {
                            _tmpSnapshotUrl = _stmt.getText(_columnIndexOfSnapshotUrl)
                        }
                        val _tmpIconUrl: String?
                        if (_stmt.isNull(_columnIndexOfIconUrl)) {
                            _tmpIconUrl = null
                        } else {
                            _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
                        }
                        val _tmpIsPrivateFolder: Boolean
                        val _tmp_3: Int = _stmt.getLong(_columnIndexOfIsPrivateFolder).toInt()
                        _tmpIsPrivateFolder = _tmp_3 != 0
                        // assetId, title, subTitle and createdBy are asserted non-null. list_id,
                        // refreshTime, snapshotUrl and iconUrl may be null.
                        _item_1 = HomeListItemEntity(_tmpId, _tmpListId, _tmpAssetId!!, _tmpAssetType,
                                _tmpTitle!!, _tmpSubTitle!!, _tmpCreatedBy!!, _tmpRefreshTime,
                                _tmpIsVisibilityLimited, _tmpSnapshotUrl, _tmpIconUrl,
                                _tmpIsPrivateFolder)
                        // Appends to the shared list, which is why no return value is needed.
                        _tmpRelation.add(_item_1)
                    }
                }
            }
        } finally {
            // Closed in finally, so an exception while mapping rows still releases the statement.
            _stmt.close()
        }
    }

    companion object {
        /**
         * Returns an empty list.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()

        /** The body of loadAllLists on [dao]'s connection, the form SwitchLambda calls. */
        @JvmStatic
        fun loadAllListsBridge(dao: HomeListDao_Impl, connection: SQLiteConnection) = dao.loadAllListsBody.invoke(connection)

        /** The bodies of insertAllItems, the relation batches, loadInvalidHomeList and insert, in the forms DaoDispatchLambda calls. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun insertAllItemsBridge(dao: HomeListDao_Impl, items: List<*>, connection: SQLiteConnection): Any =
            dao.__insertAdapterOfHomeListItemEntity.insert(connection, items as List<HomeListItemEntity>)

        /**
         * The key types are cast without a check. Batching works as in fetchRelationshipItems, and
         * no transaction is opened here, so the caller's connection supplies whatever transaction
         * is active.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fetchRelationshipBridge(dao: HomeListDao_Impl, connection: SQLiteConnection, map: ArrayMap<*, *>): Any =
            dao.fetchRelationshipItems(connection, map as ArrayMap<String, ArrayList<HomeListItemEntity>>)

        /**
         * Runs the loadInvalidHomeList query on the given connection. Unlike loadInvalidHomeList,
         * it does not go through performSuspending.
         */
        @JvmStatic
        fun loadInvalidHomeListBridge(dao: HomeListDao_Impl, requestId: String, connection: SQLiteConnection) =
            dao.loadInvalidHomeListBody(requestId).invoke(connection)

        /**
         * Inserts the array with the home_lists adapter directly on the given connection, with the
         * same replace-on-conflict behavior as insert.
         */
        @JvmStatic
        fun insertBridge(dao: HomeListDao_Impl, entities: Array<HomeListEntity>, connection: SQLiteConnection): Any =
            dao.__insertAdapterOfHomeListEntity.insert(connection, entities)

        /** The bodies of invalidateFavoriteLists, deleteLists and invalidateAllLists on a connection. */
        @JvmStatic
        fun queryHomeList(connection: SQLiteConnection) = step(connection, "UPDATE home_lists SET is_valid = 0 WHERE is_favorite = 1")

        /**
         * Deletes every home_lists row on the given connection, without opening a transaction of
         * its own.
         */
        @JvmStatic
        fun deleteHomeList(connection: SQLiteConnection) = step(connection, "DELETE FROM home_lists")

        /**
         * Sets is_valid to 0 on every home_lists row, which is the same update that
         * invalidateAllLists runs.
         */
        @JvmStatic
        fun clearHomeList(connection: SQLiteConnection) = step(connection, "UPDATE home_lists SET is_valid = 0")

        /**
         * Prepares the given SQL, runs it once and closes it. It suits statements that return no
         * rows.
         */
        private fun step(connection: SQLiteConnection, sql: String) {
            val stmt = connection.prepare(sql)
            try {
                // A single step executes an UPDATE or DELETE in full, so its result is not
                // checked.
                stmt.step()
            } finally {
                stmt.close()
            }
        }
    }
}
