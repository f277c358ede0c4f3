package app.picker

import kotlin.coroutines.cancellation.CancellationException

/** The save-as screen's work on the assets repository. */
internal object FlowLauncher {
    /**
     * Starts the screen's state when [viewModel] is made: no submission under way, and whether it can submit worked
     * out from the query and folder it starts with.
     */
    fun launch(viewModel: AssetPickerViewModel) {
        viewModel.getUiState().value = ButtonColors.NONE
        viewModel.updateSearchQuery(viewModel.getSearchQuery().value.orEmpty())
    }

    /**
     * Saves the lens that [requestBody] describes: over the lens [lensId] where there is one, as a new
     * lens otherwise. The screen's saved result then gets the body; a failure's message goes to its
     * error instead.
     */
    suspend fun submit(viewModel: AssetPickerViewModel, lensId: String?, requestBody: String) {
        try {
            if (lensId.isNullOrEmpty()) {
                viewModel.repo.createLens(requestBody)
            } else {
                viewModel.repo.updateLens(lensId, requestBody)
            }
            viewModel.getPendingResult().value = requestBody
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            viewModel.error.value = e.message ?: e.toString()
        }
    }
}
