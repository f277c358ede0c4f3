package widget.state

import app.collection.add.SelectableAsset
import com.salesforce.easdk.impl.data.home.HomeListItem

/** Pairs each asset with whether its id is among the selected ids. */
class WidgetStateMapper(private val ids: Set<String>) : suspend (HomeListItem) -> SelectableAsset {
    override suspend fun invoke(item: HomeListItem): SelectableAsset = SelectableAsset(item, item.assetId in ids)
}
