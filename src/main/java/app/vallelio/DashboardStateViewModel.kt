package app.vallelio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import com.salesforce.easdk.impl.data.Dashboard
import com.salesforce.easdk.impl.eventbus.DashboardLaunchData
import event.Event
import kotlinx.coroutines.flow.Flow

/**
 * The inter-app panel's state, shared by the dashboard screen and the panel's pages: the assets of
 * the selected dashboard's folder, and the dashboard launches picked from them.
 */
abstract class DashboardStateViewModel : ViewModel() {
    abstract val isSelectable: Boolean
    abstract val loading: MutableLiveData<Boolean>
    abstract val launchEvents: LiveData<Event<DashboardLaunchData>>
    internal abstract val assets: Flow<PagingData<SelectableAsset>>
    abstract val getFolderLabel: String
    abstract val dashboards: LiveData<Any?>

    abstract fun launchDashboard(toDashboardId: String)
    abstract fun selectDashboard(dashboard: Dashboard)

    /** A tapped asset of the list: launched like any other pick. */
    fun onAssetSelected(assetId: String) = launchDashboard(assetId)
}
