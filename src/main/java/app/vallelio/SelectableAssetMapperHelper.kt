package app.vallelio

import com.salesforce.easdk.impl.data.home.HomeListItem

/**
 * SelectableAssetMapper in the form the flow collector maps untyped pages with: each item is a
 * HomeListItem. The second argument (a continuation slot) is not used.
 */
internal class SelectableAssetMapperHelper(viewModel: ValleLioViewModel, unused: Any?) : suspend (Any) -> SelectableAsset {
    private val mapper = SelectableAssetMapper(viewModel)

    override suspend fun invoke(item: Any): SelectableAsset = mapper(item as HomeListItem)
}
