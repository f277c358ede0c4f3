package app.picker

import com.salesforce.easdk.impl.data.home.HomeFolder
import com.salesforce.easdk.impl.data.home.HomeListItem

/**
 * Maps each recent folder of the folder picker's pages to the folder its list shows. The pages hold
 * folders already; another item keeps its id, title and details. The arguments are the picker's
 * view model and a continuation slot, neither of which the mapping reads.
 */
internal class RecentAssetMapper(
    @Suppress("unused") private val viewModel: AssetPickerViewModel,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (Any) -> HomeFolder {
    override suspend fun invoke(item: Any): HomeFolder = item as? HomeFolder ?: (item as HomeListItem).let {
        HomeFolder(it.assetId, it.title, it.subTitle, it.createdBy, it.refreshTime, it.isVisibilityLimited)
    }
}
