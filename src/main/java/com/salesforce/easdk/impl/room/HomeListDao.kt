/*
 * Caches home lists and their items with Room, using last_updated as a validity stamp: writing 0
 * marks a list invalid. Eviction keeps only the freshest valid non-favorite lists.
 * insertAndEvictLru does the insert and the trim in one transaction. Neither eviction nor
 * deleteLists touches favorites.
 */
package com.salesforce.easdk.impl.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.salesforce.easdk.impl.room.entity.HomeListEntity
import com.salesforce.easdk.impl.room.entity.HomeListItemEntity
import com.salesforce.easdk.impl.room.entity.HomeListItemRelation

@Dao
interface HomeListDao {

    //home list entity
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg entity: HomeListEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllItems(entity: List<HomeListItemEntity>)


    /**
     * Only a row with last_updated above timeoutSinceNow is returned, so with the default 0 an
     * invalidated list reads as missing.
     */
    @Transaction
    @Query("SELECT * FROM home_list WHERE absolute_url = :requestId AND last_updated > :timeoutSinceNow")
    suspend fun loadHomeList(
        requestId: String,
        timeoutSinceNow: Long = 0
    ): HomeListItemRelation?

    //load all list except favorite
    @Transaction
    @Query("SELECT * FROM home_list WHERE is_favorite <> 1 ORDER BY freshness DESC")
    suspend fun loadAllLists(): List<HomeListItemRelation>

    @Transaction
    @Query("SELECT * FROM home_list WHERE absolute_url = :requestId AND last_updated = 0")
    suspend fun loadInvalidHomeList(
        requestId: String
    ): HomeListItemRelation?

    @Query(
        "UPDATE home_list " +
                "SET last_updated = (0 & last_updated) " +
                "WHERE is_favorite <> 1"

    )
    /**
     * 0 & last_updated is always 0, so every non-favorite list is marked invalid.
     */
    suspend fun invalidateAllLists()

    @Query(
        "UPDATE home_list " +
                "SET last_updated = (0 & last_updated) " +
                "WHERE is_favorite = 1"
    )
    suspend fun invalidateFavoriteLists()


    /**
     * With maxSize 2, valid non-favorite lists of freshness 9, 5 and 1, and one invalid list, the
     * lists at 9 and 5 stay and the other two are deleted.
     */
    @Query(
        "DELETE FROM home_list " +
                "WHERE absolute_url NOT IN ( " +
                "  SELECT absolute_url " +
                "  FROM home_list " +
                "  WHERE is_favorite <> 1 AND last_updated <> (0 & last_updated)" +
                "  ORDER BY freshness DESC " +
                "  LIMIT :maxSize" +
                ") " +
                "AND is_favorite <> 1"
    )
    suspend fun evictLru(maxSize: Int)

    @Query("DELETE FROM home_list where is_favorite <> 1")
    suspend fun deleteLists()

    @Transaction
    suspend fun insertAndEvictLru(
        entity: HomeListEntity,
        itemEntities: List<HomeListItemEntity>,
        maxSize: Int
    ) {
        // The insert runs before eviction, so the new list, if valid and among the maxSize
        // freshest, counts toward the limit and survives.
        insert(entity)
        insertAllItems(itemEntities)
        evictLru(maxSize)
    }
}
