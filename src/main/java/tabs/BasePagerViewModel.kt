package tabs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.salesforce.easdk.impl.network.AssetsQueryScope

/**
 * The assets pager's view model: its tabs and the selected one, the title, and the query scope
 * and search text that each tab's list follows.
 */
abstract class BasePagerViewModel : ViewModel() {
    abstract val selectedIndex: Int
    abstract val titleLiveData: MutableLiveData<String?>
    abstract val searchQueryLiveData: MutableLiveData<String?>
    abstract val tabTitleLiveData: MutableLiveData<Int?>
    abstract val scopeLiveData: MutableLiveData<AssetsQueryScope?>

    abstract fun getTabsLiveData(): MutableLiveData<List<BaseAssetsTab>>

    abstract fun selectTab(index: Int)

    /** Sets the scope; false when it is already the current one. */
    abstract fun setScope(scope: AssetsQueryScope): Boolean

    abstract fun setSearchQuery(input: String)

    /**
     * Actions the pager hands its host, one emission each: AssetsPagerFragment passes every one to
     * AssetsPagerCallbacks.onActionPerformed, which posts it on the SDK's bus.
     */
    val actions: MutableLiveData<Any> = MutableLiveData()

    // The names that the tab lists read.
    val browseScope: MutableLiveData<AssetsQueryScope?>
        get() = scopeLiveData
    val searchTerm: MutableLiveData<String?>
        get() = searchQueryLiveData
}
