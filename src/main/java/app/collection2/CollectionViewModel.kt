/*
 * Holds the collection editor's form inputs and creates a collection through CollectionRepo. The
 * setters write the input LiveData, and formState is recomputed from createStatus and titleInput.
 * submit moves createStatus from RecordStatsFormatter to CollectionLoading. It then ends in
 * CollectionCreated, or returns to RecordStatsFormatter with the error sent through createResult.
 */
package app.collection2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.collection.editor.CollectionEditorFragmentArgs
import event.Event
import com.salesforce.easdk.impl.data.collection.CollectionRepo
import kotlinx.coroutines.launch

internal class CollectionViewModel(
    args: CollectionEditorFragmentArgs,
    private val collectionRepo: CollectionRepo
) : BaseViewModel() {

    override val sourceId: String? = args.collectionId

    override val entryPoint: String = args.entryPoint

    override val titleInput = MutableLiveData("")
    override val descriptionInput = MutableLiveData("")
    override val colorInput = MutableLiveData("#1AB9FF")

    /**
     * Starts in RecordStatsFormatter, the one status in which submit goes ahead.
     */
    override val createStatus = MutableLiveData<CollectionCreateStatus>(RecordStatsFormatter)
    override val createResult = MutableLiveData<Event<Throwable>>()

    /**
     * Only the status and the title feed the form state, so description or color edits cause no
     * recompute.
     */
    override val formState = MediatorLiveData<CollectionFormState>().apply {
        addSource(createStatus) {
            setValue(createFormState(createStatus.value, titleInput.value))
        }
        addSource(titleInput) {
            setValue(createFormState(createStatus.value, titleInput.value))
        }
    }

    override fun setColor(input: String) {
        colorInput.setValue(input)
    }

    override fun setDescription(input: String) {
        descriptionInput.setValue(input)
    }

    override fun setTitle(input: String) {
        titleInput.setValue(input)
    }

    override fun submit() {
        val status = createStatus
        // Only the RecordStatsFormatter status accepts a submit, so repeat taps during
        // CollectionLoading or after CollectionCreated do nothing.
        if (status.value != RecordStatsFormatter) {
            return
        }
        // A null or empty title ends the submit and leaves the status unchanged.
        val title = titleInput.value?.ifEmpty { null } ?: return
        val description = descriptionInput.value ?: ""
        val color = colorInput.value?.ifEmpty { null } ?: "#1AB9FF"

        // Set before the launch so a second submit during the request hits the guard above.
        status.setValue(CollectionLoading)
        viewModelScope.launch {
            try {
                val collection = collectionRepo.createCollection(title, description, color)
                createStatus.setValue(CollectionCreated(collection.id))
            } catch (e: Throwable) {
                // Wrapping the error in Event lets it be handled once; resetting the status then
                // lets the form accept another submit.
                createResult.setValue(Event(e))
                createStatus.setValue(RecordStatsFormatter)
            }
        }
    }
}
