/*
 * Holds an asset pager's state as LiveData: its tab list, selected tab, title, scope and search
 * query. No tabs exist at construction. They are built when a NetworkClientReadyEvent arrives on
 * the event bus, which the view model joins in init and leaves in onCleared. That handler reads
 * the EA and OA access flags from UI prefs. It then builds either one app folder's tabs or the
 * root tabs for every permitted asset type. selectTab clamps against that list, and both tab
 * selection and published searches write to the shared session properties.
 */
package tabs

import app.analytics.SessionProperties
import app.analytics.SessionProperties as TabSummary
import android.support.v4.media.session.a_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import assets.AssetsArgs
import app.assets.ObservedPropertyHandler
import com.salesforce.easdk.impl.data.shared.AssetType
import com.salesforce.easdk.impl.network.AssetsQueryScope
import app.events2.EventBusHelper
import app.events2.NetworkClientReadyEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import settings.UIPrefs

class AssetsPagerViewModel(
    private val args: AssetsArgs,
    private val provideUIPrefs: () -> UIPrefs,
    private val eventBus: EventBus,
    private val tabSummary: TabSummary
) : BasePagerViewModel() {

  /**
   * True when args carry no app id; only then does onNetworkClientReady seed selectedIndex from
   * the scope and the stored prefs.
   */
  val scopeArgMissing: Boolean = args.id == null

  private val tabsSource: MutableLiveData<List<BaseAssetsTab>> by lazy { MutableLiveData<List<BaseAssetsTab>>() }

  override var selectedIndex: Int by ObservedPropertyHandler<Int>(this)
    private set

  override fun getTabsLiveData(): MutableLiveData<List<BaseAssetsTab>> = tabsSource

  override val titleLiveData: MutableLiveData<String?> by lazy { MutableLiveData(args.name) }

  override val searchQueryLiveData = MutableLiveData<String?>()

  override val tabTitleLiveData = MutableLiveData<Int?>()

  /**
   * Latest input to setSearchQuery, which pending debounce coroutines compare against; it can run
   * up to 300 ms ahead of searchQueryLiveData.
   */
  private var searchQuery : String? = null

  override val scopeLiveData: MutableLiveData<AssetsQueryScope?> by lazy {
    MutableLiveData(AssetsQueryScope.safeValueOf(args.scopeName))
  }

  init {
    // searchQueryLiveData was created without a value, so this starts as null and the first query
    // is never dropped as a repeat.
    searchQuery = searchQueryLiveData.value
    // Every property above is already set, which matters because the sticky subscriber below can
    // be delivered during this call.
    EventBusHelper.register(eventBus, this)
  }

  override fun selectTab(index: Int) {
    // Before any tab list arrives, or when the list is empty, the call is ignored and
    // selectedIndex is unchanged.
    val tabs = tabsSource.value ?: return
    val tabsNum = tabs.size.takeIf { it > 0 } ?: return
    // With 3 tabs, 5 becomes 2 and -1 becomes 0.
    val newIndex = index.coerceIn(0, tabsNum - 1)
    selectedIndex = newIndex
    val activeTab : BaseAssetsTab = tabs[selectedIndex]
    // This when expression has no else branch, so it compiles only because these seven classes
    // cover every BaseAssetsTab subtype; a new tab class needs a title id here.
    tabTitleLiveData.setValue(when (activeTab) {
      is AllAssetsTab -> 2131952685
      is DashboardsTab -> 2131952688
      is ReportsTab -> 2131952692
      is LensesTab -> 2131952691
      is DatasetsTab -> 2131952689
      is FolderTab -> 2131952686
      is FoldersTab -> 2131952690
    })
    // The tab name, for example "All" or "Apps", is stored under "Asset Tab" in the shared session
    // properties.
    val tabName = activeTab.tabName
    (tabSummary as SessionProperties).properties.put("Asset Tab", tabName)
  }

  override fun setScope(scope: AssetsQueryScope): Boolean {
    // An unchanged scope returns false without notifying observers; a new scope is published and
    // returns true.
    if (scope == scopeLiveData.value) return false
    scopeLiveData.setValue(scope)
    return true
  }

  override fun setSearchQuery(input: String) {
    if (searchQuery == input) return
    searchQuery = input
    // Debounce: the query is applied only if it is still current after 300 ms
    viewModelScope.launch {
      delay(300L)
      // Only the coroutine whose input is still the latest publishes. For example, "ab" is set at
      // 0 ms and "abc" at 100 ms. At 300 ms the first coroutine sees "abc" and drops out, and at
      // 400 ms the second publishes "abc".
      if (searchQuery == input) {
        searchQueryLiveData.setValue(input)
        (tabSummary as SessionProperties).properties.put("Performed Search", "Yes")
      }
    }
  }

  override fun onCleared() {
    // This unregisters before super.onCleared so the bus stops delivering to this view model and
    // no longer holds it.
    EventBusHelper.unregister(eventBus, this)
    super.onCleared()
  }

  /**
   * Because the subscription is sticky, an event posted before registration still arrives here;
   * MAIN mode allows the setValue calls.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  fun onNetworkClientReady(event: NetworkClientReadyEvent) {
    val prefs = provideUIPrefs()
    val prefs2 = prefs.preferences
    // Both flags default to false when missing. App folders then get no tabs, and the root gets an
    // All tab over an empty asset set.
    val eaAccess = prefs2.getBoolean("accessToEaAsset", false)
    val oaAccess = prefs2.getBoolean("accessToOaAsset", false)
    if (scopeArgMissing) {
      // Favorites and Recents open on the first tab, while Browse or a null scope reopens
      // lastHomeTabIndex (0 if unset). The value is not clamped here; only selectTab clamps.
      val index = when (AssetsQueryScope.safeValueOf(args.scopeName)) {
        AssetsQueryScope.Favorites,
        AssetsQueryScope.Recents -> 0
        AssetsQueryScope.Browse -> prefs2.getInt("lastHomeTabIndex", 0)
        null -> prefs2.getInt("lastHomeTabIndex", 0)
      }
      selectedIndex = index
    }
    val appId = args.id
    val appName = args.name
    val assetType = AssetType.safeValueOf(args.assetTypeName)
    // App tabs need both an id and a name; if either is null, the root tabs are built instead.
    val tabs: List<BaseAssetsTab> = if (appId != null && appName != null) {
      // Any asset type not matched below, null included, throws IllegalArgumentException from this
      // handler, and no tab list is set.
      when (assetType) {
        // Without EA access, an IllegalStateException is handed to a_2.v and the pager gets an
        // empty list; the OA branches below do the same when OA access is missing.
        AssetType.Folder -> if (!eaAccess) {
          a_2.v(IllegalStateException("No access to EA assets"), BaseAssetsTab.logger, "generateTabsForApp")
          emptyList<BaseAssetsTab>()
        } else {
          // An EA app folder yields four tabs: All (dashboards, lenses and datasets), Dashboards,
          // Lenses and Datasets.
          mutableListOf<BaseAssetsTab>(
              AllAssetsTab(assetTypes = setOf(AssetType.Dashboard, AssetType.Lens, AssetType.Dataset), appId, appName),
              DashboardsTab(assetTypes = setOf(AssetType.Dashboard), appId, appName)
          ).apply {
            add(LensesTab(appId = appId, appName = appName))
            add(DatasetsTab(appId = appId, appName = appName))
          }
        }
        AssetType.OAReportFolder -> if (!oaAccess) {
          a_2.v(IllegalStateException("No access to OA assets"), BaseAssetsTab.logger, "generateTabsForOAReportFolder")
          emptyList<BaseAssetsTab>()
        } else {
          // OA report folders get All, Reports and Folders, while OA dashboard folders below swap
          // Reports for Lightning dashboards.
          listOf<BaseAssetsTab>(
              AllAssetsTab(assetTypes = setOf(AssetType.OAReportFolder, AssetType.Report), appId, appName),
              ReportsTab(appId = appId, appName = appName),
              FoldersTab(assetTypes = setOf(AssetType.OAReportFolder), appId, appName)
          )
        }
        AssetType.OADashboardFolder -> if (!oaAccess) {
          a_2.v(IllegalStateException("No access to OA assets"), BaseAssetsTab.logger, "generateTabsForOADashboardFolder")
          emptyList<BaseAssetsTab>()
        } else {
          listOf<BaseAssetsTab>(
              AllAssetsTab(assetTypes = setOf(AssetType.OADashboardFolder, AssetType.LightningDashboard), appId, appName),
              DashboardsTab(assetTypes = setOf(AssetType.LightningDashboard), appId, appName),
              FoldersTab(assetTypes = setOf(AssetType.OADashboardFolder), appId, appName)
          )
        }
        else -> throw IllegalArgumentException("Expects an folder type")
      }
    } else {
      // Root tabs span every asset type the user may access, and the All tab receives the whole
      // set.
      val assetSet = mutableSetOf<AssetType>()
      if (eaAccess) {
        assetSet += AssetType.Dashboard
        assetSet += AssetType.Lens
        assetSet += AssetType.Dataset
        assetSet += AssetType.Folder
      }
      if (oaAccess) {
        assetSet += AssetType.LightningDashboard
        assetSet += AssetType.Report
        assetSet += AssetType.OADashboardFolder
        assetSet += AssetType.OAReportFolder
      }
      // With no access at all, the empty set is still used, so the pager shows only an All tab.
      if (assetSet.isEmpty()) {
        a_2.v(IllegalStateException("No supported asset types at all"), BaseAssetsTab.logger, "generateTabsForRoot")
      }

      // All tab
      mutableListOf<BaseAssetsTab>(AllAssetsTab(assetTypes = assetSet, null, null)).apply {
        // Dashboards tab
        when {
          // A single Dashboards tab merges EA and Lightning dashboards when both accesses exist;
          // with neither, no Dashboards tab is added.
          eaAccess && oaAccess -> this += DashboardsTab(assetTypes = setOf(AssetType.Dashboard, AssetType.LightningDashboard),null,null)
          eaAccess -> this += DashboardsTab(assetTypes = setOf(AssetType.Dashboard),null,null)
          oaAccess -> this += DashboardsTab(assetTypes = setOf(AssetType.LightningDashboard),null,null)
        }

        // Order matters because lastHomeTabIndex indexes this list. With both accesses the order
        // is All, Dashboards, Reports, Lenses, Datasets, Apps, Folders. EA only gives All,
        // Dashboards, Lenses, Datasets, Apps, and OA only gives All, Dashboards, Reports, Folders.
        if (oaAccess) {
          this += ReportsTab(appId = null, appName = null)
        }

        if (eaAccess) {
          this += LensesTab(appId = null, appName = null)
          this += DatasetsTab(appId = null, appName = null)
          this += FolderTab(labelResId = 2131952827, tabName = "Apps", assetTypes = setOf(AssetType.Folder), appId = null, appName = null)
        }

        if (oaAccess) {
          this += FoldersTab(assetTypes = setOf(AssetType.OADashboardFolder, AssetType.OAReportFolder),null,null)
        }
      }
    }
    // Each delivery publishes a newly built list to getTabsLiveData observers, with selectedIndex
    // left as it was.
    tabsSource.setValue(tabs)
  }
}
