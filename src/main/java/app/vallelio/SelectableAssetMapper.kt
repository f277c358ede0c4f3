/*
 * Converts each HomeListItem into a SelectableAsset, marking it selected when its assetId equals
 * the view model's selectedId at the moment it is mapped.
 */
package app.vallelio

import com.salesforce.easdk.impl.data.home.HomeListItem

internal class SelectableAssetMapper(private val viewModel: ValleLioViewModel) : suspend (HomeListItem) -> SelectableAsset {
  override suspend fun invoke(item: HomeListItem): SelectableAsset = SelectableAsset(
    label = item.title,
    id = item.assetId,
    isSelected = item.assetId == viewModel.selectedId,
  )
}
