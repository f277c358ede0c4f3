package app.collection.add

/**
 * With mode 0 it maps an id to its recorded type; any other mode gives a debounce delay.
 */
class AssetTypeLookup(
    private val viewModel: CollectionAddViewModel,
    private val mode: Int,
) :
    (String) -> Any? {
    override fun invoke(assetId: String): Any? =
        when (mode) {
            // Pairs a selected asset id with its type; null when no type is recorded.
            0 ->
                viewModel.selectedTypes[assetId]?.let { assetType ->
                    assetId to assetType
                }
            // Debounce timeout of the search query: none for the first one.
            else ->
                if (viewModel.firstEmission) {
                    // Cleared here, so only the very first query skips the delay.
                    viewModel.firstEmission = false
                    0L
                } else {
                    200L
                }
        }
}
