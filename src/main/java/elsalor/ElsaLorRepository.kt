/*
 * Loads the dashboard list from the client, groups it into folders and publishes the folders and
 * the chosen dashboard id through two state flows. loadDashboards fills foldersFlow first, then
 * sets selectedIdFlow to the id stored in UI preferences or saves a default through
 * saveSelectedDashboard.
 */
package elsalor

import com.salesforce.easdk.impl.data.Dashboard
import com.salesforce.easdk.impl.network.WaveClient
import com.salesforce.easdk.impl.network.model.DashboardListResponse
import errors.MissingDataException
import kotlinx.coroutines.flow.MutableStateFlow
import app.settings2.PrefsRegistry
import app.settings2.UiPrefs
import browse.BrowseStateHolder

class ElsaLorRepository : RIRepository {
    private val dashboardApi: WaveClient
    private val uiPrefs: UiPrefs

    val foldersFlow: MutableStateFlow<List<RIFolder>>
    val selectedIdFlow: MutableStateFlow<String>

    init {
        dashboardApi = WaveClient.Companion.instance
        uiPrefs = PrefsRegistry.getUiPrefs()
        foldersFlow = MutableStateFlow(emptyList())
        selectedIdFlow = MutableStateFlow("")
    }

    suspend fun loadDashboards() {
        val response: DashboardListResponse = this.dashboardApi.getElsaLorDashboards()
        val allDashboards: List<Dashboard> = response.dashboards
        // An empty list throws MissingDataException before either flow is touched, so both keep
        // their earlier values.
        if (allDashboards.isEmpty()) {
            throw MissingDataException("No RI dashboards available, this feature probably shouldn't be accessed")
        }
        // groupBy keeps keys in first-seen order, so folders follow where each folder's first
        // dashboard appears, and that dashboard supplies the folder label.
        val foldedMap: Map<String, List<Dashboard>> =
            allDashboards.groupBy(keySelector = { it -> it.folder.id })
        val kept: ArrayList<RIFolder> = ArrayList<RIFolder>(foldedMap.size)
        for ((key, value) in foldedMap) {
            val folderLabel: String = value.first().folder.label
            kept.add(RIFolder(key, folderLabel, value))
        }
        foldersFlow.emit(kept)
        val selectedDashboardId: String? =
            uiPrefs.preferences.getString("elsaLorDashboardId", "")
        val safeId: String = selectedDashboardId ?: ""
        // A stored id counts only if it is non-blank and present among the loaded dashboards; a
        // stale id falls through to the default.
        if (safeId.isNotBlank() && allDashboards.any { it.id == safeId }) {
            selectedIdFlow.emit(safeId)
            return
        }

        // Neither first() can throw here, because a non-empty list gives at least one folder, each
        // holding at least one dashboard.
        val firstRiDashboard: Dashboard = foldersFlow.value.first().dashboards.first()
        // if dashboard id is blank or not found in results, pick the first dashboard of the first folder
        saveSelectedDashboard(dashboardId = firstRiDashboard.id)
    }


    fun saveSelectedDashboard(dashboardId: String) {
        this.uiPrefs.preferences.edit().putString("elsaLorDashboardId", dashboardId).apply()
        // Setting the id it already holds notifies no collector, because StateFlow skips equal
        // values.
        this.selectedIdFlow.value = dashboardId
    }

    companion object {
        /** The one repository of the process, the one the browse state holds. */
        @JvmStatic
        fun getInstance(): ElsaLorRepository = BrowseStateHolder.state
    }
}
