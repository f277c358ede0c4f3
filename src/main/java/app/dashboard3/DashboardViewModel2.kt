/*
 * Backs a dashboard screen from fixed DashboardFragmentArgs: entry-point flags, a mutable title,
 * and lazily created live data for loading state, the loaded DashboardData and a Throwable.
 * setFullscreen starts loadDashboard in viewModelScope, which fills bundleLiveData and then
 * updates loadingLiveData when it succeeds.
 */
package app.dashboard3

import androidx.lifecycle.MutableLiveData as Z_2
import androidx.lifecycle.viewModelScope
import com.salesforce.easdk.impl.network.WaveClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class DashboardViewModel2(val dashboardArgs: DashboardFragmentArgs, val dashboardApi: WaveClient, val standalone: Boolean) : DashboardViewModel() {

    final override fun resetState() {
        // Embedded dashboards restore the external state as the title, and all others clear it to
        // an empty string.
        title = if (embedded) dashboardArgs.externalState ?: "" else ""
    }

    final override fun getDashboardState(): DashboardFragmentArgs {
        return dashboardArgs
    }

    final override fun getPageLiveData(): Z_2<DashboardData> {
        return bundleLiveData.value
    }

    final override fun getSelectionLiveData(): Z_2<Throwable> {
        return savedViewLiveData.value
    }

    val embedded = dashboardArgs.entryPoint == "Embedded"
    val webTab = dashboardArgs.entryPoint == "Web Tab"
    private var title: String = dashboardArgs.externalState ?: ""
    /**
     * Each lazy creates its live data on first read, so every later read returns that same
     * instance.
     */
    private val loadingState = lazy { Z_2<Boolean>() }
    val bundleLiveData = lazy { Z_2<DashboardData>() }
    @JvmField
    val savedViewLiveData = lazy { Z_2<Throwable>() }
    /** True when the dashboard picker has more than one dashboard to offer. */
    val hasMultipleDashboards = Z_2<Boolean>()
    var refreshJob: Job? = null
    private val dashboardId: String = dashboardArgs.getDashboardId()
    /**
     * Returns title, which setDashboardId and resetState change, while getDashboardId below
     * returns the id fixed at construction.
     */
    final override fun getDashboardIdValue(): String {
        return title
    }

    // The fragment's menu shows RI selection by this value, which ElsaLorViewModel sets.
    final override fun getLoadingLiveData(): Z_2<Boolean> {
        return hasMultipleDashboards
    }

    final override fun getErrorLiveData(): Z_2<Boolean> {
        return loadingLiveData
    }

    final override fun isLoaded(): Boolean {
        return embedded
    }

    override fun isEditable(): Boolean {
        return false
    }

    override fun isRefreshing(): Boolean {
        return false
    }

    final override fun isFullscreen(): Boolean {
        return webTab
    }

    override fun setFullscreen(value: Boolean) {
        // A call made while the previous load is still active is ignored, so this method never
        // starts a second load alongside a running one.
        if (refreshJob != null && refreshJob!!.isActive) return
        // Loading is set to true synchronously, before the coroutine starts; value becomes
        // loadDashboard's refresh flag, and ViewModelExceptionHandler(this) is placed in the
        // coroutine context.
        loadingLiveData.setValue(true)
        refreshJob = viewModelScope.launch(ViewModelExceptionHandler(this)) {
            loadDashboard(this@DashboardViewModel2, value)
        }
    }

    final override fun setDashboardId(id: String) {
        title = id
    }

    open fun getDashboardId(): String {
        return dashboardId
    }

    // Its JVM getter takes another name: getLoadingLiveData is the load-state override above.
    @get:JvmName("getLoadingLiveData2")
    val loadingLiveData: Z_2<Boolean>
        get() = loadingState.value
}
