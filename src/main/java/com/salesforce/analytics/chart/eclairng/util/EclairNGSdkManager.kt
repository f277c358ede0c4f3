/*
 * Holds process-wide chart SDK state and runs one-time startup. initialize stores the context and
 * network API, and sets up the scripting runtime for the EclairNG flavor, the Pulse flavor or
 * both. It registers custom maps when EclairNG is set up and the network is ready, then loads the
 * native library. Later, JS contexts and view enter/exit resets are delegated to EclairNGRuntime,
 * and onSwitchUser empties the shared URL bitmap cache.
 */
package com.salesforce.analytics.chart.eclairng.util

import android.content.Context
import android.support.v4.media.session.a_2
import com.salesforce.analytics.chart.eclairng.EclairNGRegistrar
import com.salesforce.analytics.chart.eclairng.EclairNGRuntime
import com.salesforce.analyticschartingfoundation.ACLChartType
import app.scripting.AppContext
import app.scripting.BitmapCache
import app.scripting.BitmapCacheStore
import app.scripting.InitOnceProperty
import app.scripting.V8Runtime
import com.salesforce.easdk.impl.network.ChartNetworkApiMixin
import com.salesforce.easdk.impl.network.WaveClient

object EclairNGSdkManager {

    const val EMPTY_STRING = ""

    @JvmStatic
    var context: Context by InitOnceProperty()
        private set

    internal var debugEclairNG: Boolean = false
    /**
     * Nullable, so readiness checks use a safe call and treat null as not ready.
     */
    var eclairNGNetworkApi: EclairNGNetworkApi? = null

    val urlBitmapCache: BitmapCacheStore by lazy { BitmapCache() }

    @JvmStatic
    fun getJSContext(flavor: ACLChartType.Flavor): V8Runtime = EclairNGRuntime.getJSContext(flavor)

    // Registers the custom maps once, on first read
    private val registerCustomMapsTask: Unit by lazy { EclairNGRegistrar().registerCustomMaps() }

    private var isInitialized = false

    @JvmStatic
    fun initialize(
        context: Context,
        debug: Boolean,
        initializeEclairNG: Boolean,
        initializePulse: Boolean,
        eclairNGNetworkApi: EclairNGNetworkApi?
    ) {
        // A second call, even with different flags or another API, changes nothing and only
        // reports through a_2.
        if (isInitialized) {
            a_2.x(this, "initialize", "ChartSdkManager already initialized", null)
            return
        }
        if (!initializeEclairNG && !initializePulse) {
            a_2.v(IllegalArgumentException("Must initialize EclairNG or Pulse"), this, "initialize")
        }
        // The flag is set before any setup work, so a repeat call returns early even if a step
        // below fails.
        isInitialized = true

        this.context = context
        AppContext.setup(context, null)
        debugEclairNG = debug

        // Assigned before the EclairNG branch because registerEclairNGCustomMaps reads this field.
        this.eclairNGNetworkApi = eclairNGNetworkApi
        if (initializeEclairNG) {
            EclairNGRuntime.setup(ACLChartType.Flavor.EclairNG)
            registerEclairNGCustomMaps()
        }
        if (initializePulse) {
            EclairNGRuntime.setup(ACLChartType.Flavor.Pulse)
        }
        // The native library is loaded last, after both runtime flavors are set up.
        System.loadLibrary("chartsdk")
    }

    /** The form EaLoader calls with the app's client: its chart calls are served by ChartNetworkApiMixin. */
    @JvmStatic
    fun initialize(context: Context, debug: Boolean, initializeEclairNG: Boolean, initializePulse: Boolean, client: WaveClient) =
        initialize(context, debug, initializeEclairNG, initializePulse, ChartNetworkApiMixin)

    private fun registerEclairNGCustomMaps() {
        // If the network is not ready, registration is skipped; the lazy task below runs at most
        // once per process.
        if (eclairNGNetworkApi?.isNetworkReady() == true) {
            registerCustomMapsTask
        }
    }

    fun onSwitchUser() {
        // Reading urlBitmapCache creates it if needed, and the cast holds because the lazy
        // initializer builds a BitmapCache.
        val bitmapCache = urlBitmapCache as BitmapCache
        // Evict every cached bitmap
        synchronized(bitmapCache.lock) {
            bitmapCache.lruCache.trimToSize(-1)
        }
    }

    fun resetOnEnterView() {
        EclairNGRuntime.resetOnEnterView()
    }
    fun resetOnExitView() {
        EclairNGRuntime.resetOnExitView()
    }
}
