/*
 * Collects the view model's paging flow with collectLatest and passes each PagingData to an
 * AssetCollector, which submits it to the fragment's adapter.
 */
package app.assets2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Function for collecting paged data observed from the flow.
 */
public class AssetsLoader public constructor(
    private val fragment: AddAssetFragment,
) {
    public suspend fun load(scope: CoroutineScope): Unit {
        val flow = this.fragment.viewModel().pagingFlow()
        val collector: AssetCollector = AssetCollector(this.fragment)
        flow.collectLatest(collector::collect)
    }
}
