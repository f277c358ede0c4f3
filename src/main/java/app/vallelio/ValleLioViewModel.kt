/*
 * Holds the dashboard panel's state. Selecting a dashboard records its id and, when isSelectable
 * is set, publishes the folder label and emits the folder id, which switches the paged assets flow
 * to that folder. A launch posts a one-shot event unless the target is already selected.
 */
package app.vallelio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import event.Event
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.data.Dashboard
import com.salesforce.easdk.impl.data.assets.WaveAssetsRepo
import com.salesforce.easdk.impl.eventbus.DashboardLaunchData
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import sdk.bootstrap.AnalyticsSdk

internal class ValleLioViewModel(
  override val isSelectable: Boolean,
  private val assetsRepo: WaveAssetsRepo,
) : DashboardStateViewModel() {
  override val loading = MutableLiveData(false)
  override val launchEvents = MutableLiveData<Event<DashboardLaunchData>>()
  private var folderLabel = ""
  /**
   * The dashboard is selected when it loads, before the panel's list collects: the last folder id
   * is replayed to it. assets emits nothing until selectDashboard emits a folder id.
   */
  private val folderIds = MutableSharedFlow<String>(replay = 1)

  @OptIn(ExperimentalCoroutinesApi::class)
  override val assets: Flow<PagingData<SelectableAsset>> = folderIds.flatMapLatest { folderId ->
    assetsRepo.getFolderAssets(folderId).map { pagingData -> pagingData.map(SelectableAssetMapper(this)) }
  }

  /**
   * Set synchronously in selectDashboard, before the folder id is emitted, so mapping sees the new
   * selection.
   */
  var selectedId = ""

  override val getFolderLabel: String
    get() = folderLabel

  override fun launchDashboard(toDashboardId: String) {
    // Returning early keeps the dashboard that is already open from being launched again.
    if (toDashboardId == selectedId) return
    launchEvents.postValue(Event(DashboardLaunchData(toDashboardId, "Dashboard")))
  }

  override fun selectDashboard(dashboard: Dashboard) {
    selectedId = dashboard.id
    viewModelScope.launch {
      if (isSelectable) {
        // Replaced by the favorites title when the folder label equals the session user's employee
        // value.
        val label = dashboard.folder.label.takeUnless { it == AnalyticsSdk.instance.session.user.employee }
            ?: AnalyticsSdk.context.getString(R.string.tcrm_selectable_home_favorites_title)
        folderLabel = label
        val id = dashboard.folder.id
        folderIds.emit(id)
      }
    }
  }

  override val dashboards = MutableLiveData<Any?>()
}
