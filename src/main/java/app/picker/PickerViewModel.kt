package app.picker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.salesforce.easdk.impl.data.home.HomeFolder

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
}
