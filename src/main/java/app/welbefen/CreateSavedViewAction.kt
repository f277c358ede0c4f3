/*
 * Creates a saved view through the API, then updates the view model to match. Every existing card
 * loses its selection, the new card is appended as selected, and the view model selects the new id
 * and emits a ClearedViewState event. A toast then confirms the action. Any exception goes to
 * errorEvent instead of propagating.
 */
package app.welbefen

import android.widget.Toast
import sdk.bootstrap.AnalyticsSdk
import event.Event

class CreateSavedViewAction(
    private val viewModel: SavedViewModel,
    private val name: String,
    private val isPublic: Boolean,
    private val ownerId: String,
    private val folderId: String
) {
    suspend operator fun invoke() {
        try {
            val result = viewModel.api.createSavedView(viewModel.appId, name, isPublic, ownerId, folderId)
            // A null list becomes empty, so only the new card remains. Example: with two cards and
            // isPublic true, both cards end up with hasIcon and hasSubtitle false, and a third
            // card is appended with both true.
            val updatedList = viewModel.savedViewItems.value
                .orEmpty()
                // Deselect existing items; a public new view unsets isPublic on the others
                .map { it.copy(hasIcon = false, hasSubtitle = if (isPublic) false else it.hasSubtitle) }
                .plus(
                    CardModel(
                        title = name,
                        id = result.id,
                        hasIcon = true,
                        hasSubtitle = isPublic
                    )
                )
            viewModel.savedViewItems.setValue(updatedList)
            viewModel.selectSavedView(result.id)
            viewModel.selectedEvent.setValue(Event(ClearedViewState(result)))
            Toast.makeText(AnalyticsSdk.getContext(), AnalyticsSdk.getContext().getString(2131952670, name), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            viewModel.errorEvent.setValue(Event(e.message))
        }
    }
}
