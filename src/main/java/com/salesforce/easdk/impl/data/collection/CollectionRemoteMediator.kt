/*
 * Pages the collection list from the server into the Room database through the shared mediator
 * base. fetchNetwork fetches a page by token and tags each collection with the next page's token,
 * and insertList writes it in one transaction.
 */
package com.salesforce.easdk.impl.data.collection

import androidx.paging.ExperimentalPagingApi
import androidx.room.withTransaction
import com.salesforce.easdk.impl.data.shared.BaseRemoteMediator
import com.salesforce.easdk.impl.network.CollectionApi
import com.salesforce.easdk.impl.network.WaveClient
import com.salesforce.easdk.impl.room.CollectionDao
import com.salesforce.easdk.impl.room.EaSdkDatabase

@OptIn(ExperimentalPagingApi::class)
class CollectionRemoteMediator(
    private val db: EaSdkDatabase = EaSdkDatabase.getDatabase(),
    private val network: CollectionApi = WaveClient.getInstance()
) : BaseRemoteMediator<Int, Collection>() {

    /**
     * Resolved lazily, so the DAO is looked up only once per mediator.
     */
    private val collectionDao: CollectionDao by lazy {
        db.collectionDao()
    }

    companion object {
        /** The mediator's DAO, as the merged lazy-value dispatch (ActionDispatcher kind 7) reads it. */
        @JvmStatic
        fun collectionDao(mediator: CollectionRemoteMediator): CollectionDao = mediator.collectionDao
    }

    override suspend fun fetchNetwork(nextPageToken: String?): List<Collection> {
        val response = network.getCollections(
            pageToken = nextPageToken
        )
        // Shadows the parameter; every collection in this page stores the token of the page that
        // follows.
        val nextPageToken = response.nextPageToken
        return response.collections.map {
            it.copy(nextPageToken = nextPageToken)
        }
    }

    override suspend fun insertList(values: List<Collection>, deleteStaleData: Boolean) {
        db.withTransaction {
            // Unlike the item mediator, a refresh clears the whole Collection table, not one
            // collection's rows.
            if (deleteStaleData) {
                // Remove any existing rows from Collection
                collectionDao.deleteAllCollections()
            }

            // Insert data to Collection
            collectionDao.insertCollection(values)
        }
    }
}
