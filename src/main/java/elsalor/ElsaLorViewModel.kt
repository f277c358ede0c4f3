/*
 * Shows the dashboard the repository has selected and reports that id as its dashboard id. One
 * collector reports whether there is more than one dashboard to choose from. Another resets the
 * view state and leaves fullscreen when the selected id changes. setFullscreen triggers the
 * repository load that feeds both collectors.
 */
package elsalor

import androidx.lifecycle.viewModelScope
import app.dashboard3.DashboardFragmentArgs
import app.dashboard3.DashboardViewModel2
import app.dashboard3.ViewModelExceptionHandler
import com.salesforce.easdk.impl.network.WaveClient
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ElsaLorViewModel(
    dashboardArgs: DashboardFragmentArgs,
    dashboardApi: WaveClient,
    isEmbedded: Boolean,
    riRepo: ElsaLorRepository = ElsaLorRepository(),
) : DashboardViewModel2(dashboardArgs, dashboardApi, isEmbedded) {
    private val repository: ElsaLorRepository
    var selectedId: String

    init {
        this.repository = riRepo
        selectedId = riRepo.selectedIdFlow.value
        viewModelScope.launch {
            repository.foldersFlow.collectLatest { folders ->
                val hasMultiFolders =
                    folders.isNotEmpty() && !(folders.size <= 1 && folders.first().dashboards.size <= 1)
                hasMultipleDashboards.k(hasMultiFolders)
            }
        }
        viewModelScope.launch {
            repository.selectedIdFlow.collectLatest { id ->
                val previousId = selectedId
                selectedId = id
                // Collection first replays the current value, usually the id copied at
                // construction, so start-up causes no reset.
                if (previousId != id) {
                    resetState()
                    super.setFullscreen(false)
                }
            }
        }
    }

    public override fun isEditable(): Boolean {
        return true
    }

    override fun getDashboardId(): String = selectedId

    public override fun setFullscreen(enabled: Boolean) {
        // dashboards are only reloaded when enabling or when none have been loaded yet
        viewModelScope.launch(ViewModelExceptionHandler(this)) {
            // Turning fullscreen off once folders exist skips the load; every other call shows
            // loading and loads first, with failures going to ViewModelExceptionHandler.
            if (!enabled && repository.foldersFlow.value.isNotEmpty()) {
                super.setFullscreen(false)
            } else {
                loadingLiveData.setValue(true)
                repository.loadDashboards()
                super.setFullscreen(enabled)
            }
        }
    }
}
