/*
 * Keeps one JavaScript context per chart flavor, either EclairNG or Pulse, and a table of
 * registered chart controllers. setup creates a flavor's context, installs host objects as globals
 * and evaluates that flavor's bundled script, all as one piece of work queued on the context's V8
 * runtime. getJSContext and getEclairNG hand out the context and its window global, and both throw
 * until setup has run for that flavor. registerChart gives each controller a numeric string id,
 * and getChartView looks it up again. The two reset methods reset and drop every registered chart,
 * then act only on contexts that already exist.
 */
package com.salesforce.analytics.chart.eclairng

import app.collection.ui.CollectionUtils
import prioritycoroutine.AnchorView
import app.scripting.RuntimeQueryTask as ContextWork
import app.scripting.Invocable
import app.scripting.V8Runtime as JsContext
import app.scripting.JsNullValue
import app.scripting.JsValue
import app.scripting.JsValueWrapper
import com.salesforce.analytics.chart.base.ChartController
import com.salesforce.analytics.chart.eclairng.util.EclairNGSdkManager
import com.salesforce.analyticschartingfoundation.ACLChartType
import com.salesforce.j2v8inspector.extensions.doWorkWithResult
import com.salesforce.j2v8inspector.extensions.scriptSourceManager
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

internal object EclairNGRuntime {
    private const val ECLAIR_NG_FILE = "EclairNG/EclairNG.mobile.js"
    private const val PULSE_FILE_PROD = "Pulse/Pulse.mobile.js"
    private const val PULSE_FILE_DEBUG = "Pulse/Pulse.mobile.debug.android.js"
    private val PULSE_MAP = "Pulse/Pulse.mobile.debug.js.map"

    /**
     * Held as an explicit Lazy so that isInitialized can tell whether setup has created this
     * context without creating it.
     */
    private val eclairContextDelegate: Lazy<JsContext> = lazy {
        JsContext(
            EclairNGSdkManager.context,
            "EclairNG",
            EclairNGSdkManager.debugEclairNG
        )
    }
    private val pulseContextDelegate: Lazy<JsContext> = lazy {
        JsContext(
            EclairNGSdkManager.context,
            "Pulse",
            EclairNGSdkManager.debugEclairNG
        )
    }
    /**
     * Throws until setup(EclairNG) has run, because getJSContext refuses uncreated contexts.
     * Kotlin lazy does not cache a thrown exception, so a later access tries again. Kept for the
     * context's life: taken out of the view's memory scope, which resetOnEnterView ends.
     */
    private val eclairNG: JsValue by lazy {
        getJSContext(ACLChartType.Flavor.EclairNG).getObject("window.EclairNG").also { it.releaseObject() }
    }
    private val pulseEclairNG: JsValue by lazy {
        getJSContext(ACLChartType.Flavor.Pulse).getObject("window.Pulse").also { it.releaseObject() }
    }

    /**
     * incrementAndGet makes the first id "1". The counter is never reset, so ids keep growing
     * across view resets.
     */
    private val idCounter = AtomicLong()
    /**
     * Maps each id from registerChart to its controller; clearAllCharts empties it.
     */
    private val adapters = ConcurrentHashMap<String, ChartController>()

    /**
     * The first access to a delegate builds the context. An unsupported flavor throws before any
     * context is created.
     */
    fun setup(flavor: ACLChartType.Flavor) {
        val ctx = when {
            flavor == ACLChartType.Flavor.EclairNG -> eclairContextDelegate.value
            flavor == ACLChartType.Flavor.Pulse -> pulseContextDelegate.value
            else -> throw IllegalArgumentException("Not supported: $flavor")
        }

        // The return of Unit at the end means the caller gets no result from this queued work.
        ctx.v8.doWorkWithResult(AnchorView.NORMAL) {
            val isPulse = flavor == ACLChartType.Flavor.Pulse
            // For Pulse, require, MobileBridge and navigator are set before the script is
            // evaluated, so they already exist while the script loads.
            if (isPulse) {
                // 1. provideRequire
                ctx.setProperty(provideRequire(ctx), "require")
                // 2. EclairNGMobileDelegate
                ctx.setProperty(EclairNGMobileDelegate.getPulseInstance(), "MobileBridge")

                // 3. set navigator
                ctx.setProperty(EclairNGJSNavigator, "navigator")

                // The debug flag chooses the debug bundle and registers it with its source map;
                // otherwise the production bundle is evaluated directly.
                if (EclairNGSdkManager.debugEclairNG) {
                    // load debug script together with its source map
                    val map = JsValueWrapper.readResourceText(PULSE_MAP)
                    val data = JsValueWrapper.readResourceText(PULSE_FILE_DEBUG)
                    ctx.v8.scriptSourceManager?.addScriptWithSourceMap(
                        map,
                        data,
                        listOf("/webpack/",)
                    )
                } else {
                    // 4. eval Pulse.js
                    val data = JsValueWrapper.readResourceText(PULSE_FILE_PROD)
                    // Evaluates the script text with its resource path as the source name, and
                    // drops the result.
                    ctx.getObject(data, PULSE_FILE_PROD)
                }
            } else {
                // 1. EclairNGMobileDelegate
                ctx.setProperty(EclairNGMobileDelegate.getEclairNGInstance(), "MobileDelegate")
                // 2. eval EclairNG.js
                val data = JsValueWrapper.readResourceText(ECLAIR_NG_FILE)
                ctx.getObject(data, ECLAIR_NG_FILE)
            }
            Unit
        }
    }

    private fun createUniqueIdentifier(): String {
        return idCounter.incrementAndGet().toString()
    }

    /**
     * Registering the same controller twice gives it two ids and two entries.
     */
    fun registerChart(iChartView: ChartController): String {
        val identifier = createUniqueIdentifier()
        adapters[identifier] = iChartView
        return identifier
    }

    @JvmStatic
    fun getChartView(identifier: String): ChartController? {
        return adapters[identifier]
    }

    /**
     * Never creates a context. Any use before setup throws IllegalStateException, rather than
     * building a context that has no script loaded.
     */
    fun getJSContext(flavor: ACLChartType.Flavor): JsContext = when {
        flavor == ACLChartType.Flavor.EclairNG && eclairContextDelegate.isInitialized() -> eclairContextDelegate.value
        flavor == ACLChartType.Flavor.EclairNG -> throw IllegalStateException("EclairNG context not initialized")
        flavor == ACLChartType.Flavor.Pulse && pulseContextDelegate.isInitialized() -> pulseContextDelegate.value
        flavor == ACLChartType.Flavor.Pulse -> throw IllegalStateException("Pulse context not initialized")
        else -> throw IllegalArgumentException("Not supported: $flavor")
    }

    /**
     * The first call for each flavor reads the window global from that flavor's context, which
     * requires setup to have run.
     */
    fun getEclairNG(flavor: ACLChartType.Flavor): JsValue = when {
        flavor == ACLChartType.Flavor.EclairNG -> eclairNG
        flavor == ACLChartType.Flavor.Pulse -> pulseEclairNG
        else -> throw IllegalArgumentException("Not supported: $flavor")
    }

    /**
     * Charts are cleared first. Each existing context then gets a ContextWork of its own, built
     * with 0, at HIGH priority. Contexts that were never created are skipped, so a reset never
     * builds one.
     */
    fun resetOnEnterView() {
        clearAllCharts()
        if (eclairContextDelegate.isInitialized()) {
            getJSContext(ACLChartType.Flavor.EclairNG).let { ctx ->
                ctx.v8.doWorkWithResult(AnchorView.HIGH, ContextWork(ctx, ctx, 0))
            }
        }
        if (pulseContextDelegate.isInitialized()) {
            getJSContext(ACLChartType.Flavor.Pulse).let { ctx ->
                ctx.v8.doWorkWithResult(AnchorView.HIGH, ContextWork(ctx, ctx, 0))
            }
        }
    }

    /**
     * Drops the "ChartSDK" tag from each context that exists, after the charts are cleared.
     */
    fun resetOnExitView() {
        clearAllCharts()

        if (eclairContextDelegate.isInitialized()) {
            getJSContext(ACLChartType.Flavor.EclairNG).let { ctx ->
                ctx.removeTag("ChartSDK")
            }
        }
        if (pulseContextDelegate.isInitialized()) {
            getJSContext(ACLChartType.Flavor.Pulse).let { ctx ->
                ctx.removeTag("ChartSDK")
            }
        }
    }

    /**
     * Each controller is reset before the map is emptied. Ids are not reused afterwards.
     */
    private fun clearAllCharts() {
        adapters.values.forEach { it.reset() }
        adapters.clear()
    }

    // Backs the JS `require` function; only i18n modules are resolved
    fun provideRequire(jsContext: JsContext): Invocable = Invocable { args ->
        val moduleName = CollectionUtils.firstAsStringOrEmpty(args).takeUnless { it.isBlank() }
            ?: return@Invocable Unit
        // For example, "@salesforce/i18n/locale" loses its prefix and becomes "locale". The
        // context then evaluates the Intl expression for that value and returns it to the script.
        when {
            moduleName.startsWith("@salesforce/i18n/") -> {
                when (moduleName.removePrefix("@salesforce/i18n/")) {
                    "timeZone" -> {
                        jsContext.getObject("Intl.DateTimeFormat().resolvedOptions().timeZone")
                    }
                    "locale" -> {
                        jsContext.getObject("Intl.DateTimeFormat().resolvedOptions().locale")
                    }
                    else -> {
                        com.bumptech.glide.c_2.y(jsContext)
                    }
                }
            }
            else -> {
                android.support.v4.media.session.a_2.x(
                    EclairNGRuntime,
                    "provideRequire",
                    "Unknown module name: $moduleName",
                    null
                )
                // Names outside the i18n prefix resolve to Unit.
                Unit
            }
        }
    }
}
