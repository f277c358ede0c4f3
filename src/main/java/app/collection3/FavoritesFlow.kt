package app.collection3

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.salesforce.easdk.impl.data.FavoritesRepo
import com.salesforce.easdk.impl.data.home.DefaultHomeListRepository
import com.salesforce.easdk.impl.data.home.HomeListRepository
import com.salesforce.easdk.impl.network.AssetsQueryScope
import kotlinx.coroutines.flow.Flow

/**
 * The user's favorites a page of [pageSize] at a time: the home lists' favorites scope (cache
 * first, then the server, favorite ids set), each page's token asking for the next.
 */
internal fun FavoritesRepo.getFavoritesFlow(pageSize: Int): Flow<PagingData<Any>> =
    Pager(PagingConfig(pageSize)) { FavoritesPagingSource(DefaultHomeListRepository.getInstance()) }.flow

internal class FavoritesPagingSource(private val homeRepo: HomeListRepository) : PagingSource<String, Any>() {

    /** A refresh starts again from the first page. */
    override fun getRefreshKey(state: PagingState<String, Any>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Any> {
        val resource = homeRepo.loadAssets(AssetsQueryScope.Favorites, emptySet(), "Collections", pageToken = params.key)
        return resource.error?.let { LoadResult.Error<String, Any>(it) }
            ?: LoadResult.Page(resource.items, null, resource.nextPageToken)
    }
}
