/*
 * Edits a saved view through the API and rebuilds its card in the view model's list. If the edited
 * view is the selected one, it also emits a DatePanelState event. A toast then confirms the
 * change, and any exception goes to errorEvent.
 */
package app.welbefen

import android.widget.Toast
import sdk.bootstrap.AnalyticsSdk
import event.Event

class EditSavedViewAction(
    private val viewModel: SavedViewModel,
    private val savedViewId: String,
    private val newName: String,
    private val isPublic: Boolean,
    private val ownerId: String,
    private val folderId: String
) {
    suspend operator fun invoke() {
        try {
            val result = viewModel.api.editSavedView(viewModel.appId, savedViewId, newName, isPublic, ownerId, folderId)
            val isSelected = viewModel.selectedSavedViewId == savedViewId
            if(isSelected) viewModel.selectedEvent.setValue(Event(DatePanelState(result)))
            // The old card is filtered out and a new one is appended, so the edited view moves to
            // the end. Example: editing A in [A, B, C] publicly gives [B, C, A'], and B or C lose
            // hasSubtitle. If the list is null, nothing is set.
            viewModel.savedViewItems.value
                ?.filter{ it.id != savedViewId }
                ?.map { if (isPublic && it.hasSubtitle) it.copy(hasSubtitle = false) else it }
                ?.plus(CardModel(savedViewId, newName, isPublic, isSelected))
                ?.let { viewModel.savedViewItems.setValue(it) }
            Toast.makeText(AnalyticsSdk.getContext(), AnalyticsSdk.getContext().getString(2131952678, newName), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            viewModel.errorEvent.setValue(Event(e.message))
        }
    }
}
