package app.assets2

import androidx.paging.PagingData
import app.collection.add.AssetViewModel
import app.collection.add.SelectableAsset
import kotlinx.coroutines.flow.Flow

/** The paged assets that AssetsLoader collects: the view model's UI state flow, which carries PagingData. */
@Suppress("UNCHECKED_CAST")
fun AssetViewModel.pagingFlow(): Flow<PagingData<SelectableAsset>> = uiState as Flow<PagingData<SelectableAsset>>
