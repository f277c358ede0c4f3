/*
 * Holds a folder picker's state: search query, name filter, chosen folder, submit flag and a paged
 * flow of recent folder assets. The query and folder setters keep canSubmit true only while both
 * are present; loading starts from init and submission later, both on viewModelScope through
 * FlowLauncher.
 */
package app.picker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.salesforce.easdk.impl.data.assets.WaveAssetsRepo
import com.salesforce.easdk.impl.data.home.HomeFolder
import com.salesforce.easdk.impl.data.shared.AssetType
import kotlinx.coroutines.launch

internal class AssetPickerViewModel(waveAssetsRepo: WaveAssetsRepo) : PickerViewModel() {
    override fun updateSearchQuery(input: String) {
        searchQuery.value = input
        // Example: with a folder selected, input "a" gives true and input "" gives false.
        canSubmit.value = input.isNotEmpty() && selectedFolder.value != null
    }

    override fun selectFolder(folder: HomeFolder) {
        selectedFolder.value = folder
        // The new folder is non-null, so only the query decides; a null or empty query keeps
        // submit off.
        canSubmit.value = !searchQuery.value.isNullOrEmpty()
    }

    override fun getSearchQuery(): MutableLiveData<String?> = searchQuery

    override fun getNameFilter(): MutableLiveData<String> = nameFilter

    override fun getUiState(): MutableLiveData<ButtonColors?> = uiState

    override fun getPendingResult(): MutableLiveData<Any?> = pendingResult

    override fun getRecentAssets(): TransformingFlow = recentAssets

    override fun getSelectedFolder(): MutableLiveData<HomeFolder?> = selectedFolder

    override fun getCanSubmit(): LiveData<Boolean> = canSubmit

    override fun setNameFilter(input: String) {
        nameFilter.value = input
    }

    val repo = waveAssetsRepo
    private val searchQuery = MutableLiveData<String?>("")
    private val nameFilter = MutableLiveData("")
    private val canSubmit = MutableLiveData(false)
    /**
     * Case 0 maps each page of recent Folder-type assets through this view model.
     */
    private val recentAssets = TransformingFlow(
        repo.getRecentAssets(setOf(AssetType.Folder)),
        this,
        0
    )
    private val selectedFolder = MutableLiveData<HomeFolder?>()
    private val uiState = MutableLiveData<ButtonColors?>(ButtonColors.NONE)
    private val pendingResult = MutableLiveData<Any?>()

    /**
     * Declared after every property, since Kotlin runs initializers in order and FlowLauncher
     * would otherwise see unset fields.
     */
    init {
        viewModelScope.launch { FlowLauncher.launch(this@AssetPickerViewModel) }
    }

    override fun submitRequest(requestBody: String, filter: String?) {
        viewModelScope.launch {
            FlowLauncher.submit(this@AssetPickerViewModel, filter, requestBody)
        }
    }
}
