package app.assets2

import androidx.paging.PagingData
import app.collection.add.SelectableAsset

/**
 * Submits each paging data emitted from the flow to the fragment's adapter.
 */
public class AssetCollector public constructor(
    private val fragment: AddAssetFragment,
) {
    public suspend fun collect(pagingEvent: PagingData<SelectableAsset>): Unit {
        // The adapter is looked up on each emission rather than captured once.
        val adapter = this.fragment.assetAdapter()
        adapter.submitData(pagingEvent)
    }
}
