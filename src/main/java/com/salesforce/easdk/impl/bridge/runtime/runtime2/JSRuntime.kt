/*
 * Keeps one lazily created V8Runtime for the whole process and runs the JS mobile runtime inside
 * it. setup must run first: it creates the context and loads mobile.runtime.js and then the export
 * script. registerServices then queues MobileExport.start and stores its result through
 * JSRuntimeAppInstanceIdManager, and logRouteHome later passes that stored instance back to JS.
 * reset clears the view and record-action managers and removes a tag, but does so only once the
 * runtime exists.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2

import android.support.v4.media.session.a_2
import com.salesforce.easdk.impl.bridge.js.JsDebug
import com.salesforce.easdk.impl.bridge.runtime.JSRuntimeAppInstanceIdManager
import com.salesforce.easdk.impl.bridge.runtime.JSRuntimeViewManager
import com.salesforce.easdk.impl.data.convertToV8Object
import com.salesforce.easdk.impl.data.recordaction.RecordActionManager
import com.salesforce.j2v8inspector.extensions.doWork
import com.salesforce.j2v8inspector.extensions.doWorkWithResult
import com.salesforce.j2v8inspector.extensions.executeScriptSafe
import com.salesforce.j2v8inspector.extensions.scriptSourceManager
import prioritycoroutine.AnchorView as Priority
import app.scripting.V8Runtime
import sdk.bootstrap.AnalyticsSdk
import session.SessionManager

object JSRuntime {
    /**
     * The delegate is kept as a field so that registerServices and reset can call isInitialized()
     * without creating the runtime as a side effect.
     */
    private val rootContextDelegate = lazy {
        V8Runtime(AnalyticsSdk.context, "Runtime JS", JsDebug.debugRuntime)
    }

    /**
     * Java callers use this static getter; it returns the same instance as the rootContext
     * property below.
     */
    @JvmStatic
    fun getRootContext(): V8Runtime = rootContextDelegate.value

    val rootContext: V8Runtime
        @JvmName("rootContext") get() = rootContextDelegate.value

    /**
     * This is resolved again on every access, so each caller wraps it in use to close that handle.
     */
    private val mobileExport
        get() = rootContext.resolve("window.MobileExport")

    // Starts MobileExport with the mobile delegate, the UI config and the page context
    private fun registerServices(runtime: V8Runtime) {
        // Look up UI config
        val uiConfig = SessionManager.getLoader().uiConfig
                ?.convertToV8Object(runtime)

        val pageContext = runtime.resolve("window.MobileExport.PageContext.fromCode('Android')")
        val metaModule = JSRuntimeMobileDelegate.instance

        mobileExport.use {
            try {
            a_2.u(this, "registerServices", "Calling MobileExport.start")
            // Whatever start returns is saved here, and logRouteHome reads it back as jsInstance.
            JSRuntimeAppInstanceIdManager.save(
                    it.callMethod(
                            "start",
                            metaModule,
                            uiConfig,
                            pageContext,
                            JSRuntimeViewManager

                    )
            )

            } finally {
            // These handles were created above for the start call only, so they are released once
            // it returns or throws; uiConfig is null when the loader has no UI config.
            pageContext.close()
            uiConfig?.close()
            }
        }
    }

    /** Starts the mobile services on [runtime] (the callback form of registerServices). */
    @JvmStatic
    fun startMobileServices(runtime: V8Runtime) = registerServices(runtime)

    fun logRouteHome() {
        // Returns without touching JS while no instance is stored.
        val jsInstance = JSRuntimeAppInstanceIdManager.jsInstance ?: return
        mobileExport.use {
            it.callMethod("logRouteHome", jsInstance)
        }
    }

    fun registerServices() {
        // Reading rootContext would create the runtime, so this check reports the error and
        // returns without creating it when setup has not run yet.
        if (!rootContextDelegate.isInitialized()) {
            a_2.v(IllegalStateException("Call 'setup' first"), this, "registerServices")
            return
        }
        // The start call is handed to the V8 work queue at HIGH priority, while setup queues its
        // scripts at NORMAL.
        rootContext.v8.doWork(Priority.HIGH) {
            registerServices(rootContext)
        }
    }

    fun reset(tag: String) {
        // On a runtime that was never created, this does nothing.
        if (rootContextDelegate.isInitialized()) {
            JSRuntimeViewManager.reset()
            RecordActionManager.reset()
            rootContext.removeTag(tag)
        }
    }

    fun setup() {
        // Loads mobile.runtime.js, then the export script (with its source map when debugging)
        rootContext.v8.doWorkWithResult(Priority.NORMAL) {
            a_2.u(this, "setup", "JSRuntime setup")
            rootContext.v8.executeScriptSafe(
                    getMobileScript(),
                    "mobile.runtime.js"
            )

            // In debug mode, the export script reaches the engine only through scriptSourceManager
            // together with its source map, and is not executed directly.
            if (JsDebug.debugRuntime) {
                val scriptSourceManager = rootContext.v8.scriptSourceManager
                if (scriptSourceManager != null) {
                    scriptSourceManager.addScriptWithSourceMap(getSourceMap(),
                            getRuntimeScript(),
                            listOf("/webpack/"))
                }
            } else {
                rootContext.v8.executeScriptSafe(getRuntimeScript(), "mobile.export.js")
            }
        }
    }
}
