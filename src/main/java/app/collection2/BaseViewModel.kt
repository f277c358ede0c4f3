package app.collection2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import event.Event

/**
 * What the collection editor reads and calls: the form inputs, the creation status and its form
 * state, and the one-shot creation error.
 */
abstract class BaseViewModel : ViewModel() {
    /** Id of the collection being edited; null when a new one is created. */
    abstract val sourceId: String?
    abstract val entryPoint: String
    abstract val titleInput: LiveData<String>
    abstract val descriptionInput: LiveData<String>
    abstract val colorInput: LiveData<String>
    internal abstract val createStatus: LiveData<CollectionCreateStatus>
    abstract val createResult: LiveData<Event<Throwable>>
    internal abstract val formState: LiveData<CollectionFormState>

    abstract fun setColor(input: String)
    abstract fun setDescription(input: String)
    abstract fun setTitle(input: String)
    abstract fun submit()

    /** Submit is enabled only while idle and with a title; the form is busy while loading. */
    internal fun createFormState(status: CollectionCreateStatus?, title: String?) = CollectionFormState(
        submitEnabled = status == RecordStatsFormatter && !title.isNullOrEmpty(),
        loading = status == CollectionLoading
    )
}

/** Where the creation of a collection stands. */
internal abstract class CollectionCreateStatus

/** Idle: the form accepts a submit. */
internal object RecordStatsFormatter : CollectionCreateStatus()

/** The repository call is running. */
internal object CollectionLoading : CollectionCreateStatus()

internal data class CollectionFormState(val submitEnabled: Boolean, val loading: Boolean)
