/*
 * Sets up the process on launch and reacts to app-wide lifecycle events. onCreate records itself
 * as the shared instance and loads the sqlcipher native library. It wipes some stored state when
 * the saved versionCode preference is older than the current one, wires the analytics SDK's
 * providers, runs the SDK's one-time setup, seeds the dashboardLensClosed success condition and
 * starts a background task. Because onCreate registers it with ProcessLifecycleOwner, onStart
 * sends an "App Launch" event each time the app comes to the foreground, and onStop uploads stored
 * runtime log lines when it goes to the background. onTrimMemory drops dashboard and runtime-state
 * caches under the heaviest memory pressure.
 */
package com.salesforce.wave

import A3.FilterPresenterBase
import D6.MainThreadTask
import G7.SharedProviders
import G8.RecordStatsFormatter
import I8.ChartLogger
import I8.ProviderFactory
import O8.LoggerHolder
import O8.RuntimeLogStore
import V2.LogConfig
import android.app.Application
import android.content.pm.PackageManager
import android.os.Handler
import android.util.ArrayMap
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics.SdkEvents
import app.analytics.TimeSpentBuckets
import app.scripting.AppContext
import snapshot.AssetSnapshotCache
import app.nav.directions.BackgroundTask
import accounts.SessionManager
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.easdk.impl.bridge.common.EaLoader
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeStateCache
import com.salesforce.easdk.impl.network.WaveClient
import h4.QuerySpec
import org.json.JSONException
import org.json.JSONObject
import q5.DashboardCache
import app.dashboard3.DashboardCacheHolder
import v6.SessionHelper
import w6.QueryType
import w6.SortOrder
import w6.UserSessionStore
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import java.util.logging.Level
import java.util.logging.Logger
import logs.LogFactory
import sdk.bootstrap.AnalyticsProduct
import sdk.bootstrap.AnalyticsSdk

class WaveApplication : Application(), DefaultLifecycleObserver {

    /**
     * Filled lazily by getRuntimeLogStore, so reading the field directly can see null before that
     * method has run with a signed-in user.
     */
    @JvmField
    var runtimeLogStore: RuntimeLogStore? = null

    @JvmField
    val lifecycleHelper: RecordStatsFormatter = RecordStatsFormatter()

    /**
     * Taken when the Application object is constructed, before onCreate runs.
     */
    @JvmField
    val startTimeMillis: Long = System.currentTimeMillis()

    @Synchronized
    fun getRuntimeLogStore(): RuntimeLogStore? {
        if (runtimeLogStore == null && SessionManager.getInstance().getCurrentUser() != null) {
            runtimeLogStore = RuntimeLogStore(SessionHelper.getInstance().getSmartStore())
        }
        return runtimeLogStore
    }

    override fun onCreate() {
        super<Application>.onCreate()
        // Registering with the process lifecycle makes onStart and onStop below follow the whole
        // app going to the foreground and background, not any single activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        synchronized(WaveApplication::class.java) {
            // Set first so that onStart and onStop, which dereference instance with !!, find it.
            instance = this
            Log.i(TAG, "Setting App instance")
        }
        System.loadLibrary("sqlcipher")
        LoggerHolder.logger
        // A stored versionCode below 25001000 clears the success conditions and the user session
        // store. A missing value reads as -1, so a fresh install also takes this path.
        if (getSharedPreferences("Wave", MODE_PRIVATE).getInt("versionCode", -1) < 25001000) {
            FilterPresenterBase.resetSuccessConditions(this)
            UserSessionStore.reset(this)
        }
        val preferences = getSharedPreferences("Wave", MODE_PRIVATE)
        val preferencesEdit = preferences.edit()
        val lastUsedVersion = preferences.getInt("versionCode", -1)
        // Logs whenever the stored code differs, including -1 on a fresh install.
        if (lastUsedVersion != 25001000) {
            LoggerHolder.logger.logp(
                Level.INFO, "d", "Upgrade",
                "Upgraded from older version: $lastUsedVersion"
            )
        }
        // Written on every launch so the next launch sees the current code and skips the reset
        // above.
        preferencesEdit.putInt("versionCode", 25001000)
        preferencesEdit.apply()
        SessionHelper.init(this)
        SalesforceSDKManager.setAiltnAppName(getString(R.string.app_name))
        SalesforceSDKManager.getInstance().setUseWebServerAuthentication(false)
        val providerFactory = ProviderFactory()
        val sdk = AnalyticsSdk
        val registry = sdk.providerCache
        val sharedProviders = SharedProviders(providerFactory)
        // Both the CRMA tracker and the shared providers must be in the registry before the setup
        // block, because AppContext.setup reads sdkConfig from providerCache.sharedProviders.
        registry.trackers[AnalyticsProduct.CRMA] = sharedProviders.tagProviders.value
        registry.sharedProviders = sharedProviders
        // One-time SDK setup for the application context
        if (AnalyticsSdk.setupPending) {
            // The context is assigned first because AssetSnapshotCache and AppContext.setup both
            // take it.
            AnalyticsSdk.context = applicationContext
            AnalyticsSdk.snapshotCache = AssetSnapshotCache(AnalyticsSdk.context)
            val context = AnalyticsSdk.context
            AppContext.setup(context, sdk.providerCache.sharedProviders.sdkConfig.value)
            sdk.loggerProvider
            val chartLogger = ChartLogger()
            // Chart logging is switched on only when the SDK reports a debuggable build.
            val loggingEnabled = AnalyticsSdk.isDebuggable
            LogConfig.logger = chartLogger
            LogConfig.loggingEnabled = loggingEnabled
            EaLoader.onSdkInitialize()
            // Posting to the main looper queues the task, so it runs after onCreate returns, not
            // inside this block.
            Handler(mainLooper).post(MainThreadTask(0))
            // Cleared only after every step succeeds, so a throw earlier in this block leaves
            // setupPending set.
            AnalyticsSdk.setupPending = false
        }
        val successConditionsPrefs = getSharedPreferences("SuccessConditions", MODE_PRIVATE)
        val existingSuccessConditions = FilterPresenterBase.getSuccessConditions(this)
        // The existing conditions are copied into a new set so the added key is written alongside
        // them rather than replacing them.
        val set: HashSet<String> = HashSet<String>(existingSuccessConditions.size)
        set.addAll(existingSuccessConditions)
        // When the condition is already present nothing is written, so its stored count survives
        // restarts. A first run stores threshold 20 and count 0.
        if (!set.contains("dashboardLensClosed")) {
            val editor = successConditionsPrefs.edit()
            set.add("dashboardLensClosed")
            editor.putStringSet("SuccessConditionsSet", set)
            editor.putInt(FilterPresenterBase.thresholdKey("dashboardLensClosed"), 20)
            editor.putInt(FilterPresenterBase.countKey("dashboardLensClosed"), 0)
            editor.apply()
        }
        BackgroundTask(this).start()
    }

    override fun onStart(owner: LifecycleOwner) {
        val dispatcherName = "Direct Launch"
        val method = "Direct"
        val target = "Default Screen"
        val buildLabel = TimeSpentBuckets.lazyLabels.value as String
        // The capacity of 5 matches the five attributes put below.
        val map = ArrayMap<String, String?>(5)
        map["Build"] = buildLabel
        val context = instance
        val packageManager = context!!.packageManager
        val versionName: String?
        try {
            versionName =
                packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // The app's own package name is expected to resolve, so a lookup failure crashes the
            // callback instead of sending an event without a version.
            throw IllegalStateException("Package name should exist")
        }
        map["Version"] = versionName
        map["Method"] = method
        map["Target"] = target
        map["External App"] = dispatcherName
        SdkEvents.sendEvent(AnalyticsProduct.CRMA, "App Launch", map as Map<String, Any>, null)
    }

    override fun onStop(owner: LifecycleOwner) {
        val loggerProvider = AnalyticsSdk.loggerProvider
        // This call may create the store lazily if a user has signed in since the last call.
        val logStore = instance!!.getRuntimeLogStore()
        if (logStore != null && logStore.isReady()) {
            try {
                val querySpec = QuerySpec(QueryType.range, SortOrder.ascending)
                // If the query throws, the loop below sees these empty results and nothing is
                // uploaded.
                var logArray = RuntimeLogStore.emptyResults
                try {
                    logArray = logStore.smartStore.query(querySpec, 0)
                } catch (e: Exception) {
                    android.support.v4.media.session.a_2.t(
                        logStore, "safeAccess", "Failed to access SmartStore: $e", null
                    )
                }
                val uploadedIds = ArrayList<Long>()
                for (i in 0 until logArray.length()) {
                    val logLine = logArray.getJSONObject(i)
                    // Soup bookkeeping fields are stripped so only the log content is sent; the
                    // entry ids are kept to remove the lines once the server has taken them.
                    uploadedIds.add((logLine.remove("_soupEntryId") as Number).toLong())
                    logLine.remove("_soupLastModifiedDate")
                }
                // Nothing is sent when the store held no lines.
                if (logArray.length() > 0) {
                    val payload = JSONObject()
                    payload.put("loglines", logArray)
                    WaveClient.getInstance().uploadRuntimeLogLines(payload) {
                        // Only the ids collected above are deleted, and only once the upload
                        // completes, so lines written after the query stay for the next upload.
                        logStore.execute(Unit) { it.delete(RuntimeLogStore.SOUP, uploadedIds) }
                    }
                }
            } catch (e: JSONException) {
                android.support.v4.media.session.a_2.t(
                    loggerProvider, "postLogs", "Error uploading runtime logs: $e", null
                )
            }
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // 80 is ComponentCallbacks2.TRIM_MEMORY_COMPLETE, so the caches are cleared only at that
        // level and kept at lower ones.
        if (level >= 80) {
            (DashboardCacheHolder.instance.cache as DashboardCache).entries.clear()
            JSInsightsRuntimeStateCache.getInstance().clearCache()
        }
    }

    private external fun setUpBreakpad(path: String?)

    companion object {
        const val TAG: String = "WaveApplication"

        @JvmField
        val LOG: Logger = LogFactory.getLogger(WaveApplication::class.java)

        @get:Synchronized
        @JvmStatic
        var instance: WaveApplication? = null
            // The private setter leaves onCreate as the only place that assigns it.
            private set

        @JvmField
        val readyLatch: CountDownLatch = CountDownLatch(1)
    }
}
