/*
 * Shapes a page of home list items by kind. Kind 0 keeps only ids in the set, all marked selected.
 * Kind 1 keeps every item, marked by whether its id is in the set. Any other kind maps through
 * WidgetStateMapper(ids).
 */
package app.collection.add

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import com.salesforce.easdk.impl.data.home.HomeListItem
import widget.state.WidgetStateMapper

class AssetFlowBuilder(
    private val kind: Int,
) {
    operator fun invoke(
        flow: PagingData<HomeListItem>,
        ids: Set<String>,
    ): Any? =
        when (kind) {
            0 ->
                flow
                    .filter { it.assetId in ids }
                    .map { SelectableAsset(it, selected = true) }
            1 ->
                flow.map {
                    SelectableAsset(
                        it,
                        it.assetId in ids,
                    )
                }
            else -> flow.map(WidgetStateMapper(ids))
        }
}
