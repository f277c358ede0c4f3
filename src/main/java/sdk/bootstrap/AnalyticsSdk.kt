package sdk.bootstrap

import pager.PagerSpec
import G7.SharedProviders
import android.content.Context
import app.analytics2.PreferencesHelper
import app.analytics2.ShareChecker
import app.dashboard3.DashboardCacheHolder
import app.page.AppProvider
import app.page.RequestSender
import app.page.SessionProvider
import app.page.Tracker
import app.scripting.InitOnceProperty
import app.scripting.RuntimeQueryTask
import prioritycoroutine.AnchorView as CoroutinePriority
import com.salesforce.analytics.chart.eclairng.util.EclairNGSdkManager
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeStateCache
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.j2v8inspector.extensions.doWorkWithResult
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import snapshot.AssetSnapshotCache

object AnalyticsSdk {
    val contextDelegate = InitOnceProperty<Context>()
    /**
     * Kind 0 yields the EventBus, built once on first access to analytics.
     */
    val sdkLazy = lazy(ServiceFactory(0))
    val snapshotCacheDelegate = InitOnceProperty<AssetSnapshotCache>()

    /**
     * Volatile so that a write from one thread is seen by others.
     */
    @Volatile
    var setupPending = true
    val providerCache = PagerSpec(1)
    val lifecycleObserver = AnalyticsLifecycleObserver()
    var providers: Job? = null

    /**
     * Must be set before isDebuggable or any ServiceFactory kind that reads context.
     */
    @get:JvmName("getContextValue")
    var context: Context by contextDelegate
    @get:JvmName("getSnapshotCacheValue")
    var snapshotCache: AssetSnapshotCache by snapshotCacheDelegate

    @JvmStatic
    fun getSnapshotCache(): AssetSnapshotCache = snapshotCache

    /** Whether the SDK's one-time setup is still to run, in the form the report host reads. */
    val isSetupPending: Boolean
        get() = setupPending

    val isDebuggable: Boolean
        get() = (context.applicationInfo.flags and 2) != 0

    @get:JvmName("getBus")
    val analytics: EventBus
        get() = sdkLazy.value as EventBus

    /** The forms that most callers use: getContext(), getAnalytics() and instance. */
    @JvmStatic
    fun getContext(): Context = context

    @JvmStatic
    fun getAnalytics(): EventBus = analytics

    @get:JvmName("getInstanceValue")
    val instance: AnalyticsSdk
        get() = this

    @JvmStatic
    fun getInstance(): AnalyticsSdk = this

    /** The session view that EaLoader and the nav pickers read: its shared providers and share checker. */
    val appSession: AnalyticsSdk
        get() = this

    val sharedProviders: SharedProviders
        get() = providerCache.sharedProviders

    /** The shared providers; throws while WaveApplication has not set them. */
    fun requireProvider(): SharedProviders = providerCache.sharedProviders

    /** The share checker under the forms callers use (shareChecker, shareChecker(), getShareChecker()). */
    @get:JvmName("getShareCheckerValue")
    val shareChecker: ShareChecker
        get() = loggerProvider

    fun shareChecker(): ShareChecker = loggerProvider

    fun getShareChecker(): ShareChecker = loggerProvider

    /** Other names that callers use for the context, the bus, the sender and the tracker. */
    @get:JvmName("getSdkContext")
    val context2: Context
        get() = context

    @JvmStatic
    fun getContext2(): Context = context

    @JvmStatic
    fun getAppContext(): Context = context

    @JvmStatic
    fun provideContext(): Context = context

    /** The snapshot cache, which callers also name the SDK's storage. */
    @JvmStatic
    fun getStorage(): AssetSnapshotCache = snapshotCache

    /** The preferences part of the registry (networkProvider), under the name callers use. */
    @JvmStatic
    fun getPreferencesHelper(): PreferencesHelper = networkProvider

    @get:JvmName("getBusInstance")
    val eventBus: EventBus
        get() = analytics

    @JvmStatic
    fun getEventBus(): EventBus = analytics

    val networkClient: RequestSender
        get() = scopeProvider

    fun getLogger(tag: AnalyticsProduct): Tracker = getProvider(tag)

    val sessionProvider: SessionProvider
        get() = providerCache.sharedProviders.sessionProvider.value

    val appProvider: AppProvider
        get() = providerCache.sharedProviders.appProvider.value

    /**
     * A tracker registered for this product wins. Otherwise the shared tracker is used.
     */
    fun getProvider(tag: AnalyticsProduct): Tracker =
        providerCache.trackers[tag] ?: providerCache.sharedProviders.tracker.value

    val loggerProvider: ShareChecker
        get() = providerCache.sharedProviders.shareChecker.value

    val scopeProvider: RequestSender
        get() = providerCache.sharedProviders.requestSender.value

    /** The scope provider (scopeProvider), under the name callers use. */
    @JvmStatic
    fun getStateScope(): RequestSender = scopeProvider

    val networkProvider: PreferencesHelper
        get() = providerCache.sharedProviders.preferencesHelper.value

    /**
     * With keepRuntime true, only the EclairNG view state is reset. With false, the widget and
     * runtime caches are also cleared and work runs on the root JS context at HIGH priority.
     */
    fun clearCaches(keepRuntime: Boolean) {
        if (!keepRuntime) {
            DashboardCacheHolder.instance.cache.entries.clear()
            JSInsightsRuntimeStateCache.getInstance().clearCache()
            val rootContext = JSRuntime.getRootContext()
            rootContext.runtime.doWorkWithResult(CoroutinePriority.HIGH, RuntimeQueryTask(rootContext, rootContext, 0))
        }
        EclairNGSdkManager.resetOnEnterView()
    }
}
