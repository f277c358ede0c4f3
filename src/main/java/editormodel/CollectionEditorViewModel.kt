package editormodel

import android.graphics.Color
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.collection.editor.CollectionEditorFragmentArgs
import app.collection.menu.CollectionErrorMapper
import app.collection2.BaseViewModel
import app.collection2.CollectionCreated
import app.collection2.CollectionViewModel
import com.salesforce.easdk.impl.data.collection.CollectionRepo
import kotlinx.coroutines.cancel
import sdk.bootstrap.AnalyticsSdk

/**
 * The collection editor's view model as CollectionEditorFragment uses it, built by
 * SavedStateViewModelFactory from the fragment's arguments (a plain ViewModel: the factory gives it the handle alone): the form and the creation run in
 * app.collection2.CollectionViewModel; this gives them the fragment's names and forms (colors as
 * ints, a close event once the collection is created, errors as messages).
 */
class CollectionEditorViewModel(handle: SavedStateHandle) : BaseViewModel() {

    private val model = CollectionViewModel(
        CollectionEditorFragmentArgs.fromBundle(
            bundleOf("collectionId" to handle.get<String>("collectionId"), "entryPoint" to handle.get<String>("entryPoint"))
        ),
        CollectionRepo.instance
    )

    init {
        addCloseable { model.viewModelScope.cancel() }
    }

    override val sourceId get() = model.sourceId
    override val entryPoint get() = model.entryPoint
    override val titleInput get() = model.titleInput
    override val descriptionInput get() = model.descriptionInput
    override val colorInput get() = model.colorInput
    override val createStatus get() = model.createStatus
    override val createResult get() = model.createResult
    override val formState get() = model.formState

    override fun setColor(input: String) = model.setColor(input)
    override fun setDescription(input: String) = model.setDescription(input)
    override fun setTitle(input: String) = model.setTitle(input)
    override fun submit() = model.submit()

    fun getExistingCollection(): String? = sourceId

    val name: LiveData<String> get() = titleInput
    val description: LiveData<String> get() = descriptionInput
    val selectedColor: LiveData<Int?> = colorInput.map { Color.parseColor(it) }
    val saveEnabled: LiveData<Boolean> = formState.map { it.submitEnabled }

    /** Emits once the collection is created. */
    val closeEvent: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(createStatus) { if (it is CollectionCreated) value = it.collectionId }
    }

    /** Each creation error once, as the message shown for it. */
    val errorMessage: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(createResult) { event ->
            event.getContentIfNotHandled()?.let { value = CollectionErrorMapper(AnalyticsSdk.getContext()).getErrorMessage(it) }
        }
    }

    fun selectColor(color: Int) = setColor(String.format("#%06X", 0xFFFFFF and color))

    fun selectColor(color: String) = setColor(color)

    fun onNameChanged(name: String) = setTitle(name)

    fun onDescriptionChanged(description: String) = setDescription(description)

    fun save() = submit()
}
