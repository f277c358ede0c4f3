/*
 * Pages one collection's items from the server into the Room database through the shared mediator
 * base. fetchNetwork fetches a page by token, syncs the stored item count and tags items with the
 * collection ID and the next token. insertList then writes the page in one transaction, first
 * clearing that collection's old items if asked.
 */
package com.salesforce.easdk.impl.data.collection

import androidx.paging.ExperimentalPagingApi
import androidx.room.withTransaction
import com.salesforce.easdk.impl.data.shared.BaseRemoteMediator
import com.salesforce.easdk.impl.network.CollectionApi
import com.salesforce.easdk.impl.network.WaveClient
import com.salesforce.easdk.impl.room.CollectionDao
import com.salesforce.easdk.impl.room.EaSdkDatabase

/**
 * @param collectionId Collection ID
 */

@OptIn(ExperimentalPagingApi::class)
class CollectionItemRemoteMediator(
    private val collectionId: String,
    private val db: EaSdkDatabase = EaSdkDatabase.getDatabase(),
    private val network: CollectionApi = WaveClient.getInstance()
) : BaseRemoteMediator<Int, CollectionItem>() {

    private val collectionDao: CollectionDao by lazy {
        db.collectionDao()
    }

    companion object {
        /** The mediator's DAO, as the merged lazy-value dispatch (ActionDispatcher kind 6) reads it. */
        @JvmStatic
        fun collectionDao(mediator: CollectionItemRemoteMediator): CollectionDao = mediator.collectionDao
    }

    override suspend fun fetchNetwork(nextPageToken: String?): List<CollectionItem> {
        val response = network.getCollectionItems(
            collectionId = collectionId,
            pageToken = nextPageToken
        )

        // Shadows the parameter: this is the token for the page after this one, not the token that
        // was requested.
        val nextPageToken = response.nextPageToken

        // Keep the stored item count of the collection in sync with the server
        collectionDao.updateNumberOfItem(
                collectionId,
                response.totalCount
        )

        // Every item gets this collection's ID and the next page's token; a page fetched with null
        // that returns token T stores T on each item.
        return response.collectionItems.map {
            it.copy(
                    collectionId = collectionId,
                    nextPageToken = nextPageToken
            )
        }
    }

    override suspend fun insertList(values: List<CollectionItem>, deleteStaleData: Boolean) {
        // Runs the delete and the insert in one transaction so they commit together.
        db.withTransaction {
            if (deleteStaleData) {
                // Remove existing items of this collection
                collectionDao.deleteAllItemsInCollection(collectionId)
            }

            // Insert data to Collection
            collectionDao.insertCollectionItem(values)
        }
    }
}
