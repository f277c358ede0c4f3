/*
 * Room data access for collections and their items: inserts that replace on conflict, updates by
 * key, reads returning lists, paging sources or a Flow, and deletes. Items belong to a collection
 * only through their collection_id column, and each query reads or writes a single table.
 */
package com.salesforce.easdk.impl.room

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Update

import com.salesforce.easdk.impl.data.collection.Collection
import com.salesforce.easdk.impl.data.collection.CollectionItem
import kotlinx.coroutines.flow.Flow

@Dao
interface CollectionDao {

    /**
     * A row whose key already exists is replaced, not skipped.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCollection(collections: List<Collection>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCollectionItem(collections: List<CollectionItem>)

    /**
     * Rows are matched by primary key; rows not in the table are left alone.
     */
    @Update
    suspend fun updateCollection(collections: List<Collection>)

    /**
     * This is not a suspend function, so callers must run it off the main thread because the
     * EaSdkDatabase builders do not allow main-thread queries.
     */
    @Query("UPDATE collection SET item_size = :itemSize WHERE id = :collectionId")
    fun updateNumberOfItem(collectionId: String, itemSize: Int)

    /**
     * Uses the same display_mode = 1 filter as getAllCollection, but loads the rows page by page.
     */
    @Query("SELECT * FROM collection where display_mode = 1")
    fun getAllCollectionPage(): PagingSource<Int, Collection>

    @Query("SELECT * FROM collection where display_mode = 1")
    suspend fun getAllCollection(): List<Collection>

    @Query("SELECT * FROM collection WHERE id = :id")
    suspend fun getCollectionById(id: String): Collection?

    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT * FROM collection WHERE id = :id")
    fun getCollectionFlowById(id: String): Flow<Collection?>

    @Query("SELECT * FROM collection_item WHERE collection_id = :collectionId")
    fun getItemsByCollectionIdPage(collectionId: String): PagingSource<Int, CollectionItem>

    @Query("SELECT * FROM collection_item WHERE collection_id = :collectionId")
    suspend fun getItemsByCollectionId(collectionId: String): List<CollectionItem>

    /**
     * This statement clears only the collection table; rows in collection_item are not named by
     * it.
     */
    @Query("DELETE FROM collection")
    suspend fun deleteAllCollections()

    @Query("DELETE FROM collection_item WHERE id = :collectionItemId")
    suspend fun deleteCollectionItemWithId(collectionItemId: String)

    @Query("DELETE FROM collection_item WHERE collection_id = :collectionId")
    suspend fun deleteAllItemsInCollection(collectionId: String)

}
