/*
 * Writes each list the combined repository flow emits into the view model's items LiveData.
 */
package elsalor

class RiListCollector(private val viewModel: RiSelectionViewModel) : suspend (List<*>) -> Unit {
    override suspend fun invoke(items: List<*>) {
        viewModel.items.value = items
    }
}
