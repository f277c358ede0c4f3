/*
 * True, dropping the query, while the view model's assets state is not EMPTY.
 */
package app.collection.add

class IsBusyCheck(
    private val viewModel: CollectionAddViewModel,
) {
    suspend operator fun invoke(text: String): Boolean =
        viewModel.assets.value != EmptyState.EMPTY
}
