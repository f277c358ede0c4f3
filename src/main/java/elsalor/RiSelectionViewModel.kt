/*
 * Holds the repository and the latest item list for the selection sheet; init starts a
 * viewModelScope coroutine that keeps items updated until the view model is cleared.
 */
package elsalor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RiSelectionViewModel(
    riRepo: ElsaLorRepository = ElsaLorRepository.getInstance()
) : ViewModel() {
    val repository: ElsaLorRepository = riRepo
    val items = MutableLiveData<List<*>>()

    init {
        viewModelScope.launch(block = RiSyncCollector(this))
    }
}
