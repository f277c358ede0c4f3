package app.picker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingData
import com.salesforce.easdk.impl.data.home.HomeFolder
import kotlinx.coroutines.flow.Flow
import com.fasterxml.jackson.databind.JsonNode
import org.json.JSONArray
import org.json.JSONObject

/**
 * The folder picker's view model: the search query and name filter, the recent folders, the
 * selected folder, whether the request can be submitted, and the submission's state and result.
 */
abstract class PickerViewModel : ViewModel() {
    abstract fun getSearchQuery(): MutableLiveData<String?>
    abstract fun getNameFilter(): MutableLiveData<String>
    abstract fun getUiState(): MutableLiveData<ButtonColors?>
    abstract fun getPendingResult(): MutableLiveData<Any?>
    abstract fun getRecentAssets(): TransformingFlow
    abstract fun getSelectedFolder(): MutableLiveData<HomeFolder?>
    abstract fun getCanSubmit(): LiveData<Boolean>

    abstract fun updateSearchQuery(input: String)
    abstract fun setNameFilter(input: String)
    abstract fun selectFolder(folder: HomeFolder)
    abstract fun submitRequest(requestBody: String, filter: String?)

    // The save-as screen's names (RalveVelFragment): the lens name is the search query, its
    // description the name filter, and the folders to pick from the recent folders.

    val name: MutableLiveData<String?>
        get() = getSearchQuery()

    val description: MutableLiveData<String>
        get() = getNameFilter()

    val folders: TransformingFlow
        get() = getRecentAssets()

    /** The folders' pages, as LensLifecycleCollector hands them to the folder list. */
    @Suppress("UNCHECKED_CAST")
    val lensesFlow: Flow<PagingData<HomeFolder>>
        get() = getRecentAssets() as Flow<PagingData<HomeFolder>>

    fun updateName(input: String) = updateSearchQuery(input)

    fun updateDescription(input: String) = setNameFilter(input)

    /** Set once the lens is saved. */
    val saved: MutableLiveData<Any?>
        get() = getPendingResult()

    /** Why the last save failed. */
    val error = MutableLiveData<String>()

    /**
     * Saves the lens under the name, description and folder chosen: over the lens [lensId] where
     * there is one, as a new lens otherwise, with the explored lens's state ([lens], the explorer's
     * lens JSON: its query, visualization and datasets) where there is one.
     */
    fun save(lensId: String?, lens: JsonNode? = null) {
        val body = JSONObject()
            .put("label", name.value.orEmpty())
            .put("description", description.value.orEmpty())
        getSelectedFolder().value?.let { body.put("folder", JSONObject().put("id", it.assetId)) }
        if (lens != null && !lens.isMissingNode) {
            body.put("visualizationType", lens.path("visualizationType").asText())
                .put("state", JSONObject().put("query", JSONObject().put("query", lens.path("state").path("query").path("query").asText())))
                .put("datasets", JSONArray(lens.path("datasets").toString()))
        }
        submitRequest(body.toString(), lensId)
    }

    companion object {
        /** Makes the save-as screen's view model on the assets repository. */
        @JvmField
        val Factory: ViewModelProvider.Factory = AssetPickerViewModelFactory()
    }
}
