package app.vallelio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import com.salesforce.easdk.impl.data.Dashboard
import com.salesforce.easdk.impl.eventbus.DashboardLaunchData
import event.Event
import kotlinx.coroutines.flow.Flow

/**
 * The state behind the dashboard screen's switcher to the other dashboards of its folder: the
 * folder's assets, whether one may be picked, and the launches asked for.
 */
abstract class DashboardStateViewModel : ViewModel() {
    abstract val isSelectable: Boolean
    abstract val loading: MutableLiveData<Boolean>
    abstract val launchEvents: MutableLiveData<Event<DashboardLaunchData>>
    internal abstract val assets: Flow<PagingData<SelectableAsset>>
    abstract val getFolderLabel: String
    abstract val dashboards: MutableLiveData<Any?>

    abstract fun launchDashboard(toDashboardId: String)

    abstract fun selectDashboard(dashboard: Dashboard)

    /** A picked asset of the list launches that dashboard. */
    open fun onAssetSelected(assetId: String) = launchDashboard(assetId)
}
