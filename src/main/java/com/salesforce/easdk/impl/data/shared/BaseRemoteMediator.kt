/*
 * Supplies the shared load logic for paging remote mediators. Subclasses provide fetchNetwork to
 * get one page for a token and insertList to store it. The position for the next page is carried
 * on the items themselves, since the last item of a page holds the nextPageToken for the following
 * page.
 */
package com.salesforce.easdk.impl.data.shared

import android.support.v4.media.session.a_2
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.InitializeAction
import androidx.paging.RemoteMediator.MediatorResult
import com.bumptech.glide.d_2
import sdk.bootstrap.AnalyticsSdk

@OptIn(ExperimentalPagingApi::class)
abstract class BaseRemoteMediator<Key : Any, Value : PagedItem> : RemoteMediator<Key, Value>() {

    /**
     * The mediator does not refresh when paging starts, so the first fetch waits for a REFRESH or
     * APPEND request.
     */
    override suspend fun initialize(): InitializeAction {
        return InitializeAction.SKIP_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Key, Value>,
    ): MediatorResult {
        // If there is no network connection... skip all of it and just bail!
        if (d_2.v(AnalyticsSdk.getContext()) == false) {
            // The result is an Error wrapping NoNetworkConnectionException, and nothing is fetched
            // or inserted.
            val errorResult: MediatorResult = MediatorResult.Error(NoNetworkConnectionException())
            return errorResult
        }

        // REFRESH starts from the first page with a null token. PREPEND always reports its end
        // because pages only grow forward.
        val nextPageToken = when (loadType) {
            LoadType.REFRESH -> null
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> {
                val lastNonEmptyPage = state.pages.findLast {
                    it.data.isNotEmpty()
                }
                val lastItem = lastNonEmptyPage?.data?.lastOrNull()
                // Without any loaded item the first page is fetched again
                val lastItemHasNoNextPageToken = lastItem != null && lastItem.nextPageToken.isNullOrBlank()

                // If the last item has token "abc", the fetch uses "abc". A null or blank token
                // ends paging without a fetch, and with no items at all the token is null.
                when {
                    lastItemHasNoNextPageToken -> {
                        return MediatorResult.Success(endOfPaginationReached = true)
                    }
                    else -> lastItem?.nextPageToken
                }
            }
        }

        return try {
            val fetchList = fetchNetwork(nextPageToken)
            val isFresh = loadType == LoadType.REFRESH

            // A refresh asks insertList to drop stale rows, while appends keep what is already
            // stored.
            insertList(
                values = fetchList,
                deleteStaleData = isFresh
            )

            // Paging ends when the fetch returns no items or when its last item's token is null or
            // empty.
            val endOfPaginationReached = when (val nonNullNextPageToken = fetchList.lastOrNull()?.nextPageToken) {
                null -> true
                else -> nonNullNextPageToken.isEmpty()
            }
            MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
        } catch (e: Exception) {
            // Exceptions from fetchNetwork or insertList are logged and returned to paging as an
            // Error instead of propagating.
            @Suppress("NAKLogToTimber")
            a_2.x(this, "BaseRemoteMediator::load", e.message, null)
            MediatorResult.Error(e)
        }
    }

    abstract suspend fun insertList(
        values: List<Value>,
        deleteStaleData: Boolean,
    )

    abstract suspend fun fetchNetwork(nextPageToken: String?): List<Value>
}
