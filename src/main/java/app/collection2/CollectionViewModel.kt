package app.collection2

import androidx.lifecycle.Y_2
import androidx.lifecycle.Z_2
import androidx.lifecycle.viewModelScope
import app.collection.editor.CollectionEditorFragmentArgs
import common.Event
import com.salesforce.easdk.impl.data.collection.CollectionRepo
import kotlinx.coroutines.launch

internal class CollectionViewModel(
    args: CollectionEditorFragmentArgs,
    private val collectionRepo: CollectionRepo
) : BaseViewModel() {

    override val sourceId: String? = args.collectionId

    override val entryPoint: String = args.entryPoint

    override val titleInput = Z_2("")
    override val descriptionInput = Z_2("")
    override val colorInput = Z_2("#1AB9FF")

    override val createStatus = Z_2<CollectionCreateStatus>(RecordStatsFormatter)
    override val createResult = Z_2<Event<Throwable>>()

    /**
     * Form state is rebuilt whenever the status or the title changes; description and color never
     * affect it.
     */
    override val formState = Y_2<CollectionFormState>().apply {
        l(createStatus) {
            j(createFormState(createStatus.d(), titleInput.d()))
        }
        l(titleInput) {
            j(createFormState(createStatus.d(), titleInput.d()))
        }
    }

    override fun setColor(input: String) {
        colorInput.j(input)
    }

    override fun setDescription(input: String) {
        descriptionInput.j(input)
    }

    override fun setTitle(input: String) {
        titleInput.j(input)
    }

    override fun submit() {
        val status = createStatus
        // Only the RecordStatsFormatter status accepts a submit, so repeat taps during
        // FreeformSwitchMap or after CollectionCreated do nothing.
        if (status.d() != RecordStatsFormatter) {
            return
        }
        // A null or empty title aborts without touching the status.
        val title = titleInput.d()?.ifEmpty { null } ?: return
        val description = descriptionInput.d() ?: ""
        val color = colorInput.d()?.ifEmpty { null } ?: "#1AB9FF"

        status.j(FreeformSwitchMap)
        viewModelScope.launch {
            try {
                val collection = collectionRepo.createCollection(title, description, color)
                createStatus.j(CollectionCreated(collection.id))
            } catch (e: Throwable) {
                // The error goes out once as an Event, and the status returns to
                // RecordStatsFormatter so the user can retry.
                createResult.j(Event(e))
                createStatus.j(RecordStatsFormatter)
            }
        }
    }
}
