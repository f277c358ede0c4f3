package com.salesforce.easdk.impl.bridge.runtime.runtime2

import app.scripting.Invocable
import app.scripting.JsStringValue
import app.scripting.JsValue
import app.scripting.JsValueWrapper
import app.scripting.MutableFlag
import app.scripting.V8Runtime
import android.support.v4.media.session.a_2
import android.util.ArrayMap
import com.bumptech.glide.c_2
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.salesforce.easdk.impl.bridge.runtime.JSRuntimeAppInstanceIdManager
import com.salesforce.easdk.impl.bridge.runtime.RuntimeStepAdapter
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage
import com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata.JSRuntimeMappedResultsMetadata
import com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata.JSRuntimeResultsMetadata
import com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata.JSRuntimeWidgetMetadata
import com.salesforce.easdk.impl.data.ExplorerColumnMapDefinition
import com.salesforce.easdk.impl.data.ExplorerSection
import com.salesforce.easdk.impl.data.VisualizationType
import com.salesforce.easdk.impl.data.buildSectionColumns
import com.salesforce.easdk.impl.data.buildUnusedSectionColumns
import com.salesforce.easdk.impl.data.constructColumnMap
import com.salesforce.easdk.impl.data.getUnusedColumns
import com.salesforce.easdk.impl.data.resolveCompositeColumnName
import com.salesforce.easdk.impl.ui.data.MetadataBundle
import app.bridge2.AppUtils as JsonConverter
import util.StringUtils
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * This class is the AppLexers runtime engine starting point. We create an explorer based on lens json.  The AppLexers runtime engine will
 * create all the necessary constructs based on our the lens json.
 * We can then rely on the each step object of the AppLexers runtime to verify that an action can be performed and then
 * method call off of it to perform that action.
 */
class JSInsightsExplorerRuntimeEngine {
    /**
     * The [JSRuntime] context that is required to exist on the javascript thread.  All javascript bridge calls need to be run
     * on this thread.
     *
     * This is initialized when instantiated so it can be used to create empty [JsValue]'s.
     */
    private val mJSRuntimeContext = JSRuntime.getRootContext()

    /**
     * The Explorer instance from the AppLexers runtime.
     */
    private var mExplorer: JsValue? = c_2.y(mJSRuntimeContext)

    /**
     * This is the runtime object from the AppLexers runtime.
     */
    private var mRuntime: JsValue? = c_2.y(mJSRuntimeContext)

    /**
     * The widget of the lens. Only the first widget of the lens json is used.
     */
    private var mWidget: JSInsightsRuntimeWidget? = null

    /**
     * Whether this widget is backed by a live dataset
     */
    var isLiveDataset = false
        private set

    /**
     * @return true if the explorer's metadata has the new date time handling enabled
     */
    val isNewDateVersion: Boolean
        get() = mExplorer!!.callMethod(GET_METADATA)!!.callMethod("isNewDateTimeEnabled")!!.isTrue

    /**
     * Blocks the calling thread until the lens-ready callback fires. The await has no timeout, so
     * this returns only after a success or failure callback, or an interrupt. It returns true only
     * when the success callback ran last.
     */
    fun createExplorer(assetBundle: String, dashboardStateJson: String): Boolean {
        val bootstrapCompleted = AtomicBoolean(false)
        val latch = CountDownLatch(1)

        createExplorer(assetBundle, dashboardStateJson, getBootstrapOnSuccess(latch, bootstrapCompleted),
                getBootstrapOnFailure(latch, bootstrapCompleted))

        // The latch opens once, on whichever bootstrap callback runs first. Because the flag is
        // read after that, the result reflects the last write before the read.
        return waitForBootstrap(latch, bootstrapCompleted)
    }

    /**
     * Bridges the runtime's lens-ready callback to the two bootstrap invocables. A JsValue as the
     * first argument means success; any other first argument, or no arguments, is reported as a
     * failure.
     */
    class LensReadyCallback(private val mOnSuccess: Invocable, private val mOnFailure: Invocable) : Invocable {
        override fun invoke(args: Array<Any?>?): Any? {
            when {
                args != null && args.size >= 1 -> when {
                    // Only the type of args[0] is checked. Its content is not passed on, since the
                    // success invocable is called with null.
                    args[0] is JsValue -> // The explorer was created successfully
                        mOnSuccess.invoke(null)

                    // There was an error bootstrapping the runtime
                    else -> mOnFailure.invoke(arrayOf<Any?>(JSInsightsRuntimeError("Error creating explorer: " + args[0].toString(), "createExplorer error")))
                }

                // There was an error bootstrapping the runtime
                else -> {
                    a_2.w(this, "", "explorerLensReady Expected 1 argument")
                    mOnFailure.invoke(arrayOf<Any?>(JSInsightsRuntimeError("Error creating explorer", "Incorrect number of parameters")))
                }
            }

            // The return value goes back to the javascript caller, which gets null in every
            // branch.
            return null
        }
    }

    private fun createExplorer(assetBundle: String, dashboardStateJson: String, onSuccess: Invocable, onFailure: Invocable) {
        val onRuntimeLensesReady = LensReadyCallback(onSuccess, onFailure)

        // Everything is set and resolved inside one runBlock on the javascript thread. The
        // properties must be set before resolve, because the script strings refer to them by these
        // exact names.
        mJSRuntimeContext.runBlock { runtime ->
            runtime.setProperty(JsStringValue(assetBundle), "assetBundle")
            runtime.setProperty(JSRuntimeAppInstanceIdManager.getJsInstance(), "idManager")
            // ON_RUNTIME_LENSES_READY must equal the identifier used inside the script strings
            // below, or the explorer gets an undefined callback.
            runtime.setProperty(onRuntimeLensesReady, ON_RUNTIME_LENSES_READY)

            // A null or empty state string falls through to the plain constructor, so no state
            // transfer is attempted.
            if (!StringUtils.isEmpty(dashboardStateJson)) {
                // If we have a dashboard state, use it
                runtime.setProperty(JsStringValue(dashboardStateJson), "dashboardStateJson")
                val explorerValue = runtime.resolve(
                        "window.MobileExport.Explorer.fromLinkWidgetWithStateTransfer(" +
                                "assetBundle, dashboardStateJson, onRuntimeLensesReady, idManager);", "", onFailure)
                setExplorer(explorerValue)
            } else {
                val explorerValue = runtime.resolve(
                        "new window.MobileExport.Explorer(assetBundle, onRuntimeLensesReady, idManager);", "", onFailure)
                setExplorer(explorerValue)
            }
        }
    }

    private fun setExplorer(explorerValue: JsValue?) {
        // A null resolve result is replaced with the c_2.y value. After this, mExplorer is never
        // null, and the calls below still run against the replacement.
        mExplorer = explorerValue
                ?: c_2.y(mJSRuntimeContext)
        mRuntime = mExplorer!!.callMethod("getRuntime")
        val steps = mExplorer!!.callMethod("_getStep")
        // A dataset counts as live when the step's connection name is neither null nor undefined.
        // Only this method writes isLiveDataset.
        isLiveDataset = !steps!!.callMethod("getConnectionName")!!.isNullOrUndefined
    }

    /**
     * Waits for the bootstrap latch and reports the outcome. On interrupt it reports false and
     * restores the thread's interrupt status.
     */
    private fun waitForBootstrap(latch: CountDownLatch, bootstrapCompleted: AtomicBoolean): Boolean {
        try {
            // Lets wait for the runtime lens to be ready before we handle here.
            latch.await()
        } catch (e: InterruptedException) {
            // We were interrupted, we won't receive a lensReady callback. Bail
            // out so we don't show the widget
            a_2.s(this, "createExplorer", "Exception waiting for bootStrapComplete: " + e.message)
            // Forcing false here overrides a success callback that may already have set the flag.
            bootstrapCompleted.set(false)

            // Reset the interrupt flag so we don't leave a waiting thread in a bad state.
            Thread.currentThread().interrupt()
        }

        return bootstrapCompleted.get()
    }

    fun createExplorerForFullscreen(stepJson: JsonNode, widgetJson: JsonNode, queryJson: JsValue, datasetInfo: JsValue,
                                    dateVersion: JsValue, assetExtendedMetadata: Map<String, Any>, lastResultJson: JsValue,
                                    metadatabundle: MetadataBundle): Boolean {

        val bootstrapCompleted = AtomicBoolean(false)
        val latch = CountDownLatch(1)  // Will open latch on bootstrap lens callback
        // Success and failure share one latch and one flag. The same failure invocable is also
        // handed to resolve below, so a script error opens the latch too.
        val onRuntimeLensesReady = LensReadyCallback(getBootstrapOnSuccess(latch, bootstrapCompleted), getBootstrapOnFailure(latch, bootstrapCompleted))

        V8Runtime.executeBlock(mJSRuntimeContext) {

            it.setProperty(stepJson, "stepJson")  // The raw StepJson
            it.setProperty(widgetJson, "widgetJson")  // The raw WidgetJson
            it.setProperty(queryJson, "queryJson")  // The query step as a JSValue

            // datasetInfo is read by key. These two entries become globals that the script below
            // consumes by name.
            it.setProperty(datasetInfo["finalQuery"], "finalQuery")

            it.setProperty(datasetInfo["datasetMetadatas"], "datasetMetadatas")

            it.setProperty(lastResultJson, "lastResultMetadata") // The lastResult metadata

            it.setProperty(onRuntimeLensesReady, ON_RUNTIME_LENSES_READY) // A callback invocable
            it.setProperty(assetExtendedMetadata, ASSET_EXTENDED_METADATA)  // Xmd so we can get fsc groups

            // Xmd for dataset metadata
            it.setProperty(metadatabundle.xmdJSMap, "datasetsExtendedMetadataJson")

            // The application instance id is provided to the Explorer through JSRuntimeAppInstanceIdManager
            it.setProperty(JSRuntimeAppInstanceIdManager.getJsInstance(), "idManager")

            // For typecast conversion
            it.setProperty(dateVersion, "dateVersion")

            // The argument order in this script must match the Explorer.fromStepInNewBuilder
            // parameter order. Every name must also be one of the properties set above.
            val explorerValue = it.resolve(
                    "window.MobileExport.Explorer.fromStepInNewBuilder(stepJson, widgetJson, queryJson, finalQuery, datasetMetadatas,"
                            + " lastResultMetadata, onRuntimeLensesReady, assetExtendedMetadata, datasetsExtendedMetadataJson, idManager,"
                            + " dateVersion);",
                    "",
                    getBootstrapOnFailure(latch, bootstrapCompleted))

            // setExplorer runs on the javascript thread right after resolve. This happens before
            // the bootstrap callback is awaited, so mRuntime and isLiveDataset are set even if
            // bootstrap later fails.
            setExplorer(explorerValue)

        }

        // Wait for the runtime to bootstrap; returns once it has succeeded or failed.
        return waitForBootstrap(latch, bootstrapCompleted)
    }

    /**
     * When the AppLexers runtime encounters a bootstrapping error this is the callback we should handle.
     */
    private fun getBootstrapOnFailure(latch: CountDownLatch, bootstrapCompleted: AtomicBoolean): Invocable {
        return Invocable { args -> onBootstrapFailure(bootstrapCompleted, latch, args) }
    }

    /**
     * When the AppLexers runtime bootstraps successfully then this is the callback we handle here.
     */
    private fun getBootstrapOnSuccess(latch: CountDownLatch, bootstrapCompleted: AtomicBoolean): Invocable {
        return Invocable { args -> onBootstrapSuccess(bootstrapCompleted, latch, args) }
    }

    /**
     * Calls off of the AppLexers runtime's compiled explorer to perform a group.
     *
     * @param measure just the column value thats is used for grouping
     * @param group the grouping operator
     */
    fun addGroup(measure: String, group: String) {
        // The column, measure is used by the runtime for oids, ie: M0000000006524~~~00DS0...
        // So we need to composite
        val measureColumn = resolveCompositeColumnName(measure, isNewDateVersion)
        // With the new date version, the composite name is resolved before the runtime sees it.
        // Otherwise the name is resolved the old way.
        mExplorer!!.callMethod("addGroup", measureColumn, group)
    }

    /**
     * Calls off of the AppLexers runtime's compiled explorer to perform a new measure.
     *
     * @param expression measure expression
     * @param measure measure to add
     * @param group the grouping operator
     */
    fun addMeasure(expression: String, measure: String, group: String) {
        mExplorer!!.callMethod("addMeasure", expression, measure, group)
    }

    /**
     * Calls off of the AppLexers runtime's compiled explorer to perform a sort on a column.
     *
     * @param columnToSort the column that will be used for sort
     * @param descending the sort direction
     */
    fun sortByColumn(columnToSort: String, descending: Boolean) {
        mExplorer!!.callMethod("sortColumn", columnToSort, descending)
    }

    /**
     * Calls off of the AppLexers runtime's compiled explorer to get the row values for a dimension.
     *
     * @param widgetID widget id
     * @param locale locale
     * @param queryString query json
     * @param onRuntimeExecuteQueryFinished callback invoked when the query has finished
     */
    fun getRowValuesForDimension(widgetID: String, locale: String, queryString: JsonNode, onRuntimeExecuteQueryFinished: Invocable) {
        mExplorer!!.callMethod("getRowValuesForDimension", widgetID, locale, queryString, onRuntimeExecuteQueryFinished)
    }

    /**
     * Calls off of the AppLexers runtime's compiled explorer to perform a drill.
     *
     * @param filterQueryString the filters of the drill
     * @param type the drill group, either a json array or a plain string
     */
    fun drill(filterQueryString: JsonNode, type: String) {
        val drillGroup: JsonNode?

        val options = ArrayMap<String, Any?>(3)
        options[FILTERS] = JsonConverter.nodeToList(filterQueryString)
        options[DRILL_TYPE] = getDrillType("CELL")
        try {
            // try to change it to json node
            drillGroup = JsonConverter.parseJsonTree(type) as ArrayNode
            options["drillGroup"] = drillGroup
        } catch (e: Exception) {
            options["drillGroup"] = type
        }

        mExplorer!!.callMethod(DRILL, options)
    }

    fun viewDetails(filterQueryString: JsonNode): JsonNode? {
        val options = ArrayMap<String, Any?>(2)
        options[FILTERS] = JsonConverter.nodeToList(filterQueryString)
        options[DRILL_TYPE] = getDrillType("CELL")
        mExplorer!!.callMethod(VIEW_DETAILS, options)

        // The lens json is read after viewDetails, so it carries the explorer's state as left by
        // that call.
        return lensJson
    }

    fun undo(): JsonNode? {
        mExplorer!!.callMethod("undo")
        return lensJson
    }

    /**
     * @return a sorted json list of dimensions to all measures.
     */
    fun constructChartBuildingConfig(visType: VisualizationType, widgetPublisher: JSRuntimeWidgetPublisher,
                                     runtime: JsValue?, stepAdapter: RuntimeStepAdapter): ExplorerColumnMapDefinition {
        // To receive our value back in our async call
        val value = MutableFlag()

        // This is the call back from the javascript thread
        mJSRuntimeContext.runBlock { runChartConfigBuild(this, visType, widgetPublisher, runtime, stepAdapter, value, it) }

        // If the block leaves value unset, an EMPTY definition is returned instead of null.
        return (value.value
            ?: ExplorerColumnMapDefinition.EMPTY) as ExplorerColumnMapDefinition
    }

    private fun getDrillType(drillTypeName: String): JsValue? {
        // This looks up a member of the global DrillType object by name. An unknown name gives
        // whatever getGlobal returns for a missing path.
        return mJSRuntimeContext.getGlobal("window.MobileExport.DrillType.$drillTypeName")
    }

    fun removeColumn(columnRef: String, fieldName: String) {
        if(isNewDateVersion) {
            // With the new date version, a composite reference is removed one id at a time.
            // Kotlin's split keeps trailing empty pieces, so dropLastWhile strips them. For
            // example, "A~~~B" removes A then B, and "A~~~" removes only A.
            for (id in columnRef.split("~~~").dropLastWhile { it.isEmpty() }) {
                mExplorer!!.callMethod("removeColumn", id, fieldName)
            }
        } else {
            mExplorer!!.callMethod("removeColumn", columnRef, fieldName)
        }
    }

    fun removeSort(measure: String) {
        mExplorer!!.callMethod("removeSort", measure)
    }

    fun switchVisualization(newVisualization: String, oldVisualization: String) {
        mExplorer!!.callMethod("switchVisualizationType", newVisualization, oldVisualization, false)
    }

    fun updateGroup(columnName: String, targetName: String, group: String) {
        // The target column may come in with or without its composite part, so resolve it before calling the runtime
        val newColumn = resolveCompositeColumnName(targetName, isNewDateVersion)
        // Only the target name is resolved to its composite form; columnName is passed to
        // editGroup unchanged.
        mExplorer!!.callMethod("editGroup", columnName, newColumn, group)
    }

    fun updateColumns(columnNamesOrder: List<String>) {
        mExplorer!!.callMethod("updateColumns", columnNamesOrder)
    }

    fun moveColumn(name: String, fromIndex: Int, toIndex: Int, fromType: String, toType: String) {
        mExplorer!!.callMethod("moveColumn", name, fromIndex, toIndex, fromType, toType)
    }

    fun redo(): JsonNode? {
        mExplorer!!.callMethod("redo")
        return lensJson
    }

    fun createRuntimeStepAdapter(stepName: String): RuntimeStepAdapter {
        val runtimeStep = mRuntime!!.callMethod("getLens", stepName)
        return RuntimeStepAdapter.createStepAdapter(JSInsightsRuntimeStep(runtimeStep))
    }

    fun createColumnMap() {
        mExplorer!!.callMethod("convertColumnMap")
    }

    fun getRuntimeSubscriber(widgetId: String?): JSRuntimeWidgetPublisher? {
        // A null widget id yields no publisher rather than one bound to a missing widget.
        if (widgetId == null) {
            return null
        }

        return JSRuntimeWidgetPublisher.createWidgetPublisher(JSRuntimeDashboardRuntime(mRuntime!!), widgetId, isNewDateVersion)
    }

    fun getWidgetMetadata(widgetId: String?): JsValue {
        // widgetId could be empty when link step is the starting point (selected widget has been deleted)
        return if (StringUtils.isEmpty(widgetId)) {
            c_2.y(JSRuntime.getRootContext())
        } else mExplorer!!.callMethod(GET_METADATA)!!.callMethod("getWidget", widgetId)
    }

    fun getUndoCount(): Int {
        // Undo and redo counts come from the explorer's command invoker, which is fetched fresh on
        // each call.
        val commandInvoker = mExplorer!!.callMethod(GET_COMMAND_INVOKER)
        return commandInvoker!!.callMethod("getUndoCount")!!.asInt()
    }

    fun getRedoCount(): Int {
        val commandInvoker = mExplorer!!.callMethod(GET_COMMAND_INVOKER)
        return commandInvoker!!.callMethod("getRedoCount")!!.asInt()
    }

    fun getExplorer(): JsValue? {
        return mExplorer
    }

    fun getWidget(): JSInsightsRuntimeWidget? {
        return mWidget
    }

    /**
     * Takes the first widget of the lens json as the widget of this engine, or none if the lens has no widgets.
     */
    fun initWidget(lens: JsonNode) {
        val widgets = lens.path("widgets")
        // Jackson object nodes keep field order, so "first widget" means the first key as written
        // in the lens json.
        if (widgets.size() > 0) {
            val entry = widgets.fields().next()
            val widgetJson = entry.value
            // path() never returns null, so a missing parameters.step gives the text of a missing
            // node instead of throwing.
            val stepName = widgetJson.path("parameters").path("step").asText()
            mWidget = JSInsightsRuntimeWidget(entry.key, widgetJson, stepName)
            return
        }
        // This clears any widget from an earlier lens, so a lens without widgets leaves no stale
        // widget behind.
        mWidget = null
    }

    @Suppress("UNCHECKED_CAST")
    fun getMeasureColumnForField(field: String): List<Any?> {
        val value = MutableFlag()

        mJSRuntimeContext.runBlock { storeMeasureColumnForField(field, value, it) }

        // If the block did not store a list, an empty list is returned.
        return (value.value ?: Collections.EMPTY_LIST) as List<Any?>
    }

    /**
     * @return full path formatted measure string
     */
    fun getMeasureString(resultMessage: JSRuntimeResultMessage, column: JsValue): String {
        // Kotlin's toString on a null result gives the text "null" rather than throwing.
        return resultMessage.resultsFormatter!!.callMethod("formatMeasureName", column).toString()
    }

    fun getDimensionString(resultMessage: JSRuntimeResultMessage, column: JsValue): String {
        return resultMessage.resultsFormatter!!.callMethod("columnLabel", column).toString()
    }

    private fun addUnusedFieldsSection(sections: MutableList<ExplorerSection>) {
        val unusedFields = mExplorer!!.callMethod("getExtraColumnsSectionDefinition")
        sections.add(createSection(unusedFields!!))
    }

    private fun buildSectionList(columnMapDefinition: JsValue?): List<ExplorerSection> {
        val sectionsJs = columnMapDefinition!!.callMethod("getSections")
        val sectionLen = sectionsJs!!.length

        val sections = ArrayList<ExplorerSection>(sectionLen)

        for (i in 0 until sectionLen) {
            sections.add(createSection(sectionsJs.getItem(i)!!))
        }

        return sections
    }

    private fun getAllColumnNames(metadata: JSRuntimeResultsMetadata): List<String> {
        val columns = metadata.getColumns(JSInsightsRuntimeColumnType.All, false)
        val names = ArrayList<String>(columns.size)
        for (col in columns) {
            names.add(col.name)
        }

        return names
    }

    private fun createSection(section: JsValue): ExplorerSection {
        val sectionNameJsValue = section.callMethod("getName")
        val sectionLabelJsValue = section.callMethod("getLabel")
        val columnTypeJsValue = section.callMethod("getColumnType")
        // The section's column type is matched by the "name" property of the javascript column
        // type object.
        val columnType = ExplorerSection.getColumnType(columnTypeJsValue!!.get("name")!!.asString())
        val minItems = section.callMethod("getMinItems")!!.asInt()
        val maxItems = section.callMethod("getMaxItems")!!.asInt()
        val allowsDuplicate = section.callMethod("allowsDuplicate")!!.isTrue
        return ExplorerSection(sectionNameJsValue!!.asString(), sectionLabelJsValue!!.asString(), columnType, minItems, maxItems, allowsDuplicate)
    }

    private fun isGrain(stepType: JSInsightsRuntimeStepType, rootResultsMetadata: JSRuntimeResultsMetadata): Boolean {
        // A grain value step is always treated as grained. A SAQL step counts as grained only when
        // its results have at least one grouping, and all other step types never do.
        return if (stepType == JSInsightsRuntimeStepType.GrainValueStep) {
            true
        } else if (stepType == JSInsightsRuntimeStepType.SaqlStep) {
            val groupings = rootResultsMetadata.jsValue!!.callMethod("getGroupings")
            !groupings!!.asList().isEmpty()
        } else {
            false
        }
    }

    private fun getColumnMapForValuesTable(runtime: V8Runtime, allColumnsList: List<String>): JsValue {
        val columnMap = ArrayMap<String, Any>(1)
        // This builds the {"columns": [...]} shape that buildSectionColumns expects, then wraps it
        // as a javascript value.
        columnMap["columns"] = allColumnsList
        return JsValueWrapper.wrap(runtime, columnMap)
    }

    private fun handleUnusedFields(unusedColumns: List<JSInsightsRuntimeColumn>, columnMapDefinition: ExplorerColumnMapDefinition) {
        // The unused-fields section is appended only when there are unused columns. It is added
        // before its columns are built, so buildUnusedSectionColumns can find it.
        if (!unusedColumns.isEmpty()) {
            addUnusedFieldsSection(columnMapDefinition.mExplorerSectionList)
            columnMapDefinition.buildUnusedSectionColumns(unusedColumns)
        }
    }

    /**
     * Gets the lens's json.
     *
     * @return lense's json.
     */
    val lensJson: JsonNode
        get() {
            val lensJsValue = mExplorer!!.callMethod("getLensAssetJson")
            // A null or undefined lens becomes MissingNode, so callers always get a non-null node.
            return if (lensJsValue!!.isNullOrUndefined) {
                MissingNode.getInstance()
            } else lensJsValue.asJsonNode()
        }

    fun updateMeasure(format: String, oldMeasureName: String, newMeasureName: String,
                      newLabelName: String) {
        mExplorer!!.callMethod("editMeasure", format, oldMeasureName, newMeasureName, newLabelName)
    }

    companion object {
        private const val GET_COMMAND_INVOKER = "getCommandInvoker"
        private const val GET_METADATA = "getMetadata"

        private const val ASSET_EXTENDED_METADATA = "assetExtendedMetadata"
        private const val ON_RUNTIME_LENSES_READY = "onRuntimeLensesReady"

        private const val FILTERS = "filters"
        private const val DRILL = "drill"
        private const val DRILL_TYPE = "drillType"
        private const val VIEW_DETAILS = "viewDetails"

        /**
         * The arguments are ignored; only the flag and the latch carry the outcome.
         */
        private fun onBootstrapSuccess(bootstrapCompleted: AtomicBoolean, latch: CountDownLatch, @Suppress("UNUSED_PARAMETER") args: Array<Any?>?): Any? {
            bootstrapCompleted.set(true)
            latch.countDown()
            return null
        }

        private fun onBootstrapFailure(bootstrapCompleted: AtomicBoolean, latch: CountDownLatch, @Suppress("UNUSED_PARAMETER") args: Array<Any?>?): Any? {
            bootstrapCompleted.set(false)
            latch.countDown()
            return null
        }

        /** The form TaskDispatcher runs on the javascript thread: [value] gets the measure column of [field]. */
        @JvmStatic
        fun onExplorerResult(field: String, value: MutableFlag, runtime: V8Runtime) =
            storeMeasureColumnForField(field, value, runtime)

        private fun storeMeasureColumnForField(field: String, value: MutableFlag, runtime: V8Runtime) {
            // The field is exposed as the global measureField because the expression below reads
            // it by that name.
            runtime.setProperty(field, "measureField")

            val jsScriptString = "window.MobileExport.EclairQueryUtils.measureForField(measureField)"
            val value2 = runtime.getGlobal(jsScriptString)

            value.value = value2!!.asList()
        }

        /**
         * Builds the column map definition of the chart building widget on the javascript thread.
         * Grained steps, steps with query values and values tables get every column of the results.
         *
         * @param explorer the engine whose explorer is used
         * @param visType the visualization type
         * @param widgetPublisher the publisher of the widget
         * @param runtime the runtime step
         * @param runtimeStepAdapter the adapter of the runtime step
         * @param value receives the built definition
         * @param m the javascript runtime
         */
        @JvmStatic
        fun runChartConfigBuild(explorer: JSInsightsExplorerRuntimeEngine, visType: VisualizationType, widgetPublisher: JSRuntimeWidgetPublisher,
                                        runtime: JsValue?, runtimeStepAdapter: RuntimeStepAdapter, value: MutableFlag, m: V8Runtime) {
            // figure out what section list to run
            val columnMapDefinition = explorer.mExplorer!!.callMethod("getColumnMapDefinition", visType.runtimeScriptName)

            val subscriber = JSRuntimeWidgetMetadata(widgetPublisher.widget)
            val widgetColumnMap = subscriber.columnMap
            val rootResultsMetadata = JSRuntimeResultsMetadata(runtime!!.callMethod("getMetadata"))

            val xmdOnlyColumnMapperResultsMetadata: JSRuntimeResultsMetadata
            // A grained step, a step with query values, or a values table uses every column of the
            // results.
            val fullyGrained = explorer.isGrain(runtimeStepAdapter.type, rootResultsMetadata)
                    || runtimeStepAdapter.hasQueryValues() || visType == VisualizationType.valuestable

            val explorerSectionList = explorer.buildSectionList(columnMapDefinition)
            val xmdOnlyColumnMap = runtimeStepAdapter.getMeasuresDimensionsDatesFromXmd()

            val definition = ExplorerColumnMapDefinition(explorerSectionList, xmdOnlyColumnMap, fullyGrained)
            // The definition is published before its sections are filled. The calls below mutate
            // this same object.
            value.value = definition

            val sortedByColumnInfo = runtimeStepAdapter.sortedByColumnInfo
            val unusedColumns = getUnusedColumns(subscriber, rootResultsMetadata)
            val columnMapperResultsMetadata = JSRuntimeMappedResultsMetadata.createFromWidget(subscriber, rootResultsMetadata)
            // A widget column map, when present, drives the sections, and leftover results columns
            // go into an extra section. Without one, the columns come from the results metadata
            // instead.
            if (!widgetColumnMap.isEmpty()) {
                // Grab what's either xmd or widgetJson based sections

                // copy any columns from already used columns from the xmd metadata.
                definition.buildSectionColumns(widgetColumnMap,
                        columnMapperResultsMetadata, sortedByColumnInfo)
                explorer.handleUnusedFields(unusedColumns, definition)
            } else  {
                if (fullyGrained) {
                    xmdOnlyColumnMapperResultsMetadata = rootResultsMetadata
                    // The column names come from the mapped metadata, but the root results
                    // metadata is what gets passed for the column lookups.
                    definition.buildSectionColumns(explorer.getColumnMapForValuesTable(m,
                            explorer.getAllColumnNames(columnMapperResultsMetadata)),
                            xmdOnlyColumnMapperResultsMetadata, sortedByColumnInfo)
                }
                // Else, we fall back to xmd only list. No need to map any of the columns.
                else {
                    // This generates a column map from the mapped metadata when neither a widget
                    // map nor full grain applies.
                    val newlyGeneratedColumnMap = constructColumnMap(columnMapperResultsMetadata)
                    definition.buildSectionColumns(JsValueWrapper.wrap(m, newlyGeneratedColumnMap),
                            columnMapperResultsMetadata, sortedByColumnInfo)
                }
            }
        }
    }
}
