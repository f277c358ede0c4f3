package com.salesforce.easdk.impl.bridge.common

import sdk.bootstrap.AnalyticsSdk
import app.page.SdkConfig
import com.salesforce.analytics.chart.eclairng.util.EclairNGSdkManager
import com.salesforce.easdk.impl.bridge.js.JsDebug
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.easdk.impl.network.WaveClient

object EaLoader {
    /**
     * Makes sure that we only initialize the js native interface once.
     *
     * Sets up native code for JS bridge.
     *
     * !IMPORTANT, this code only gets called once per app process. Be very careful on any possible refactoring or change with this!
     */
    private val jsNativeSetupDelegate: Lazy<Unit> = lazy {
        // lazy() is synchronized by default, so concurrent first reads run this block once. If it
        // throws, it is not marked done and the next read runs it again.
        JSRuntime.setup()
        EclairNGSdkManager.initialize(AnalyticsSdk.context, JsDebug.debugEclairNG, true, true, WaveClient.instance)
    }

    /**
     * Fetches the SDK config.
     */
    private val config: SdkConfig
        get() = AnalyticsSdk.appSession.sharedProviders.sdkConfig.value

    /**
     * Runs the JS native setup, which is to be initialized only once.
     */
    val jsNativeSetup: Unit by jsNativeSetupDelegate

    /**
     * Reading config first means a failure to reach the session config throws before the one-time
     * JS setup starts.
     */
    fun onSdkInitialize() {
        // Access the config to initialize the lazy initializer
        config
        // Initializes JS native layer
        jsNativeSetup
    }
}
