/*
 * Deletes a saved view through the API and removes it from the view model's list. A 404
 * ApiException is treated as already deleted, so the card is removed as well.
 */
package app.welbefen

import com.salesforce.easdk.impl.network.ApiException
import event.Event

class DeleteSavedViewAction(
    private val savedViewId: String,
    private val viewModel: SavedViewModel
) {
    suspend operator fun invoke() {
        try {
            viewModel.api.deleteSavedView(viewModel.appId, savedViewId)
            SavedViewModel.removeSavedViewFromList(viewModel, savedViewId)
        }
        catch(e: ApiException) {
            if(e.errorCode == "404") { // The saved view with the given id does not exist any more
                SavedViewModel.removeSavedViewFromList(viewModel, savedViewId)
            } else {
                viewModel.errorEvent.setValue(Event(e.message))
            }
        }catch (e: Throwable) {
            viewModel.errorEvent.setValue(Event(e.message))
        }
    }
}
