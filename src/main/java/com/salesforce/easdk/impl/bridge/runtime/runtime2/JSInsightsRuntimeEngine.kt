/*
 * Drives the dashboard script runtime. Bootstrap publishes its inputs as script globals,
 * constructs the script dashboard and waits on a latch for the script's callbacks, after which
 * mJSMobileDashboard wraps the created dashboard. Metadata, state and step queries delegate to
 * mJSMobileDashboard, so they reflect whichever dashboard the last successful bootstrap installed.
 * Widget lists are built separately from raw dashboard and component JSON by initWithRawContent,
 * which only fills entries that are still empty.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2

import android.support.v4.media.session.a_2
import app.bridge.value.ChartConfig2
import com.bumptech.glide.c_2
import com.eclipsesource.v8.V8ScriptExecutionException
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.salesforce.easdk.impl.bridge.runtime.JSRuntimeAppInstanceIdManager
import com.salesforce.easdk.impl.bridge.runtime.JSRuntimeGlobalFilterSubscriber
import com.salesforce.easdk.impl.bridge.runtime.RuntimeEngine
import com.salesforce.easdk.impl.bridge.runtime.RuntimeStepAdapter
import com.salesforce.easdk.impl.data.Component
import com.salesforce.easdk.impl.data.Dashboard
import com.salesforce.easdk.impl.data.DashboardBundle
import app.bridge2.JsValueConverter
import app.scripting.Invocable
import app.scripting.JsValue
import app.scripting.JsonMapper
import app.scripting.V8Runtime
import util.StringUtils
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

open class JSInsightsRuntimeEngine : RuntimeEngine {
    private var mWidgets: List<JSInsightsRuntimeWidget> = emptyList()
    private val mRootContext: V8Runtime = JSRuntime.getRootContext()
    /**
     * Replaced in runBootstrapScript once bootstrap yields a defined dashboard; until then it
     * wraps the value built here.
     */
    private var mJSMobileDashboard = JSRuntimeMobileDashboard(c_2.y(mRootContext))
    /**
     * Keyed by component id; initWithRawContent fills a key only when it is absent.
     */
    internal val mComponentWidgetMap: MutableMap<String, List<JSInsightsRuntimeWidget>> = HashMap()

    override fun getWidgetMetadata(widgetId: String?, runtimeId: String?): JsValue {
        // An empty widget id returns the value below instead of querying the dashboard metadata.
        if (StringUtils.isEmpty(widgetId)) {
            return c_2.y(JSRuntime.getRootContext())
        }
        return mJSMobileDashboard.getMetadata(runtimeId).callMethod("getWidget", widgetId)
    }

    override fun getMobileDashboard(): JSRuntimeMobileDashboard {
        return mJSMobileDashboard
    }

    val widgets: List<JSInsightsRuntimeWidget>
        get() = mWidgets

    override fun getDateVersion(runtimeId: String?): JsValue {
        return mJSMobileDashboard.getMetadata(runtimeId).callMethod("getDateVersion")
    }

    fun getComponentWidgets(componentId: String?): List<JSInsightsRuntimeWidget>? {
        return mComponentWidgetMap[componentId]
    }


    /**
     * The publisher is built from the runtime for runtimeId together with the flag from
     * isNewDateVersion.
     */
    fun getRuntimeSubscriber(widgetId: String?, runtimeId: String?): JSRuntimeWidgetPublisher? {
        return JSRuntimeWidgetPublisher.createWidgetPublisher(getMobileDashboard().getRuntime(runtimeId), widgetId,
            isNewDateVersion(runtimeId), runtimeId)
    }

    override fun getRuntimeState(includeRaws: Boolean, includeLongResults: Boolean, runtimeId: String?): JsonNode? {
        return mJSMobileDashboard.getDashboardState(includeRaws, includeLongResults, runtimeId)
    }

    final override fun isNewDateVersion(runtimeId: String?): Boolean {
        return mJSMobileDashboard.getMetadata(runtimeId).callMethod("isNewDateTimeEnabled").isTrue()
    }

    /**
     * Blocks the calling thread until the script reports success or failure, then returns whether
     * it succeeded. The result starts as true, and only the failure callback or an interrupt
     * clears it.
     */
    fun bootstrap(externalState: ChartConfig2?, layoutName: String?, savedView: Map<String, *>?, bundle: DashboardBundle?, pageNumber: Int,
                  widgetIds: List<String>?): Boolean {
        val result = AtomicBoolean(true)
        // The callbacks reach result and latch only through weak references, while these locals
        // keep both strongly reachable for the whole wait.
        val resultRef = WeakReference(result)
        // A successful bootstrap signals twice; a failure releases both counts at once.
        val latch = CountDownLatch(2)
        val latchRef = WeakReference(latch)

        val jsResult = Invocable { args -> onBootstrapSucceeded(latchRef, args.orEmpty()) }

        val jsError = Invocable { args -> onBootstrapFailed(resultRef, latchRef, args.orEmpty()) }

        bootstrap(externalState, layoutName, pageNumber, savedView, bundle, widgetIds, jsResult, jsError)
        try {
            // Waits without a timeout, so returning depends on the callbacks counting the latch
            // down.
            latch.await()
        } catch (e: InterruptedException) {
            result.set(false)
            a_2.s(this, "bootstrap", "Exception waiting for bootStrapComplete: " + e.message)
            // Restores the interrupt flag so that callers further up still see the interrupt; the
            // result has already been set to false.
            Thread.currentThread().interrupt()
        }

        return result.get()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onBootstrapSucceeded(latchRef: WeakReference<CountDownLatch>, args: Array<out Any?>): Any? {
        a_2.u(this, "bootstrap", "bootstrap was successful")
        latchRef.get()?.countDown()
        return null
    }

    /**
     * Handles both V8 script exceptions and JSInsightsRuntimeError values; an argument of any
     * other type still marks the bootstrap as failed.
     */
    private fun onBootstrapFailed(resultRef: WeakReference<AtomicBoolean>, latchRef: WeakReference<CountDownLatch>, args: Array<out Any?>): Any? {
        if (args[0] is V8ScriptExecutionException) {
            val ex = args[0] as V8ScriptExecutionException
            val errMessage = ex.message + " " + ex.jsStackTrace

            a_2.s(this, "bootstrap", "Error $errMessage")
        }

        if (args[0] is JSInsightsRuntimeError) {
            val ex = args[0] as JSInsightsRuntimeError
            val errMessage = ex.errorMessage + " " + ex.errorCode

            a_2.s(this, "bootstrap", "Error $errMessage")
        }

        resultRef.get()?.set(false)
        // Counts down twice so the waiting thread is released whether or not a success count-down
        // came first; extra count-downs on a latch already at zero have no effect.
        latchRef.get()?.let { (0..1).forEach { _ -> it.countDown() } }

        return null
    }

    /**
     * Receives the script's bootstrap-done call. A JsValue argument passes its raw value to the
     * success handler, and anything else is wrapped in a JSInsightsRuntimeError for the error
     * handler.
     */
    private fun onBootstrapResult(jsResult: WeakReference<Invocable?>, jsError: WeakReference<Invocable?>, args: Array<out Any?>): Any? {
        if (args.size < 1) {
            a_2.w(this, "bootstrap", "Expected 1 argument")
            return null
        }

        if (args[0] is JsValue) {
            val result = (args[0] as JsValue).raw
            jsResult.get()?.invoke(arrayOf(result))
        } else {
            jsError.get()?.invoke(arrayOf(JSInsightsRuntimeError("Error bootstrapping runtime: ${args[0]}", "BootstrapRuntimeError")))
        }
        return null
    }

    /**
     * Asynchronous form: runs the bootstrap script on the root context and reports through
     * jsonResult and jsonError instead of returning a result.
     */
    fun bootstrap(
        externalState: ChartConfig2?,
        layoutName: String?,
        pageNumber: Int,
        savedView: Map<String, *>?,
        bundle: DashboardBundle?,
        widgetIds: List<String>?,
        jsonResult: Invocable?,
        jsonError: Invocable?
    ) {
        // The script's retained callback holds the caller's handlers, so they stay reachable until
        // it runs.
        val invocable = Invocable { args -> onBootstrapResult(WeakReference(jsonResult), WeakReference(jsonError), args.orEmpty()) }

        mRootContext.execute { context ->
            context.runBootstrapScript(bundle, invocable, layoutName, pageNumber, externalState, savedView, widgetIds, jsonError, jsonResult)
        }
    }

    /**
     * Nulls every bootstrap global name so that none of the bootstrap inputs stays reachable from
     * script after the dashboard is constructed.
     */
    private fun V8Runtime.clearBootstrapContext() {
        this.setProperty(null, ASSET_BUNDLE_PARAM)
        this.setProperty(null, MOBILE_DELEGATE_PARAM)
        this.setProperty(null, BOOTSTRAP_DONE_PARAM)
        this.setProperty(null, LAYOUT_NAME_PARAM)
        this.setProperty(null, PAGE_NUMBER_PARAM)
        this.setProperty(null, EXTERNAL_STATE_PARAM)
        this.setProperty(null, SAVED_VIEW_PARAM)
        this.setProperty(null, ID_MANAGER_PARAM)
        this.setProperty(null, VISIBLE_WIDGET_IDS)
    }

    private fun V8Runtime.runBootstrapScript(
        bundle: DashboardBundle?,
        bootstrapDone: Invocable,
        layoutName: String?,
        pageNumber: Int,
        externalState: ChartConfig2?,
        savedView: Map<String, *>?,
        widgetIds: List<String>?,
        onError: Invocable?,
        onSuccess: Invocable?
    ) {
        // Get local AssetBundle instance
        val assetBundle:ObjectNode = JsonMapper.mapper.valueToTree<ObjectNode>(bundle)
        // The bundle is converted through Jackson into an ObjectNode and then into a V8 object,
        // which is closed once construction is finished.
        val v8AssetBundle = JsValueConverter.secondary.toV8Object(this.v8, assetBundle)
        this.setProperty(v8AssetBundle, ASSET_BUNDLE_PARAM)

        // Set the properties in Javascript
        this.setProperty(bootstrapDone, BOOTSTRAP_DONE_PARAM)
        this.setProperty(layoutName, LAYOUT_NAME_PARAM)
        this.setProperty(pageNumber, PAGE_NUMBER_PARAM)
        this.setProperty(externalState, EXTERNAL_STATE_PARAM)
        this.setProperty(savedView, SAVED_VIEW_PARAM)
        this.setProperty(JSRuntimeAppInstanceIdManager.getJsInstance(), ID_MANAGER_PARAM)
        this.setProperty(widgetIds, VISIBLE_WIDGET_IDS)

        // With the constants below, this yields new window.MobileExport.Dashboard(assetBundle,
        // bootstrapDone, layoutName, pageNumber, externalState, savedView, idManager, widgetIds),
        // so the order of arguments must match the global names set above.
        val dashboardCreateScript = String.format(MOBILE_DASHBOARD_CONSTRUCTOR, ASSET_BUNDLE_PARAM,
            BOOTSTRAP_DONE_PARAM, LAYOUT_NAME_PARAM, PAGE_NUMBER_PARAM, EXTERNAL_STATE_PARAM, SAVED_VIEW_PARAM, ID_MANAGER_PARAM, VISIBLE_WIDGET_IDS)

        val dashboard = this.resolve(dashboardCreateScript, "", onError)

        // We are done with performing bootstrap operations and we clear these to free up memory
        this.clearBootstrapContext()

        // We will close the local assetBundle that we deep copied
        v8AssetBundle.close()

        // An undefined dashboard is reported through onError and leaves mJSMobileDashboard
        // unchanged; onError must be non-null when this path is taken.
        if (dashboard.isNullOrUndefined()) {
            onError!!.invoke(arrayOf(JSInsightsRuntimeError("Error bootstrapping runtime: js mobile dashboard is undefined", "BootstrapRuntimeError")))
            return
        }


        // Expose the runtime to scripts as _runtime
        mJSMobileDashboard = JSRuntimeMobileDashboard(dashboard)
        // onSuccess is called only after the new dashboard has been stored, so the second latch
        // count-down happens with the dashboard already installed; onSuccess must be non-null.
        val jsRuntime = mJSMobileDashboard.getRuntime()
        this.setProperty(jsRuntime.jsValue, "_runtime")
        onSuccess!!.invoke(null)
    }

    /**
     * Builds the widget list from the dashboard state, and a widget list for each
     * component that has not been processed yet.
     */
    fun initWithRawContent(dashboardJson: Dashboard?, componentMap: Map<String, Component>?) {
        // The top-level widgets are built once, and dashboardJson is only dereferenced while
        // mWidgets is empty, so later calls may pass null.
        if (mWidgets.isEmpty()) {
            mWidgets = processWidgets(dashboardJson!!.state)
        }
        componentMap?.forEach {
            // Component ids that are already present are skipped, so repeated calls only add
            // widget lists for new components.
            if (!mComponentWidgetMap.containsKey(it.key)) {
                mComponentWidgetMap[it.key] = processWidgets(it.value.state)
            }
        }
    }

    /**
     * Turns each entry under widgets into a JSInsightsRuntimeWidget in field order, using the key
     * as the name and parameters.step as the step text. For example,
     * {"widgets":{"w1":{"parameters":{"step":"s1"}}}} gives one widget named w1 with step s1.
     */
    fun processWidgets(json: JsonNode): List<JSInsightsRuntimeWidget> {
        val widgets: MutableList<JSInsightsRuntimeWidget> = ArrayList()
        val widgetJson = json.path("widgets")

        // This is to check in case there are no widgets
        if (!widgetJson.isMissingNode) {
            val it = widgetJson.fields()
            while (it.hasNext()) {
                val info = it.next()

                val widgetName = info.key
                val value = info.value
                // path never returns null, so a widget without parameters or step is still
                // created.
                val step = value.path("parameters").path("step").asText()
                val widget = JSInsightsRuntimeWidget(widgetName, value, step)
                widgets.add(widget)
            }
        }
        return widgets
    }


    companion object {
        private const val ASSET_BUNDLE_PARAM = "assetBundle"
        private const val MOBILE_DELEGATE_PARAM = "mobileDelegate"
        private const val BOOTSTRAP_DONE_PARAM = "bootstrapDone"
        private const val LAYOUT_NAME_PARAM = "layoutName"
        private const val PAGE_NUMBER_PARAM = "pageNumber"
        private const val EXTERNAL_STATE_PARAM = "externalState"
        private const val ID_MANAGER_PARAM = "idManager"
        private const val SAVED_VIEW_PARAM = "savedView"
        private const val VISIBLE_WIDGET_IDS = "widgetIds"

        /**
         * Has eight placeholders, which runBootstrapScript fills with the global names above in
         * constructor order.
         */
        private const val MOBILE_DASHBOARD_CONSTRUCTOR = "new window.MobileExport.Dashboard(%s, %s, %s, %s, %s, %s, %s, %s)"
    }

    private fun getStep(lensName: String?, runtimeId: String?): JSInsightsRuntimeStep {
        // A null or empty lens name yields a JSInsightsRuntimeStep built without a lens instead of
        // a runtime lookup.
        return if (lensName == null || StringUtils.isEmpty(lensName)) {
            JSInsightsRuntimeStep()
        } else {
            val lens = mJSMobileDashboard.getRuntime(runtimeId).getLens(lensName)
            JSInsightsRuntimeStep(lens)
        }
    }

    /**
     * Returns null when the step is null or undefined, so callers can tell when a lens has no
     * step.
     */
    override fun createRuntimeStepAdapter(lensName: String?, runtimeId: String?): RuntimeStepAdapter? {
        val runtimeStep = getStep(lensName, runtimeId)
        return if (runtimeStep.step.isNullOrUndefined()) {
            null
        } else RuntimeStepAdapter.createStepAdapter(runtimeStep)
    }

    /**
     * Applies the same check as createRuntimeStepAdapter but returns the step data instead of an
     * adapter.
     */
    fun getStepJson(lensName: String?, runtimeId: String?): JsonNode? {
        val runtimeStep = getStep(lensName, runtimeId)
        return if (runtimeStep.step.isNullOrUndefined()) {
            null
        } else runtimeStep.stepData
    }

    /**
     * An empty id gives a MissingNode, and so does any missing level along state.widgets.<id>, so
     * the result is never null.
     */
    fun getWidgetJson(widgetId: String?): JsonNode {
        if (StringUtils.isEmpty(widgetId)) {
            return MissingNode.getInstance()
        }
        return mJSMobileDashboard.getMetadata()
            .callMethod("getJson", widgetId)
            .asJsonNode().path("state").path("widgets").path(widgetId)
    }

    /**
     * Reads the JSON from the publisher's own widget instead of going through the metadata lookup.
     */
    fun getWidgetJson(widgetPublisher: JSRuntimeWidgetPublisher?): JsonNode {
        if (widgetPublisher == null) {
            return MissingNode.getInstance()
        }
        return widgetPublisher.widget.callMethod("getJson").asJsonNode()
    }

    fun setGlobalFilterSubscriber(globalFilterCallback: JSInsightsGlobalFilterCallback?) {
        val globalFilterSubscriber = JSRuntimeGlobalFilterSubscriber.getSubscriber(globalFilterCallback)
        // When no subscriber can be built, nothing is added to the runtime.
        if (globalFilterSubscriber == null) {
            a_2.s(this, "setGlobalFilterSubscriber", "Failed to create Global Filter subscriber")
            return
        }

        mJSMobileDashboard.getRuntime().addSubscriber(globalFilterSubscriber)
    }
}
