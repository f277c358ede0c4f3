/*
 * Turns the first entry of a widget definition's interactions array into a PagerSpec of typed
 * actions and runs them against the dashboard host. setDefinition fills interactionParams, which
 * the actions getter and dispatchInteraction read, so parsing must come before any dispatch.
 * dispatchInteraction hands a lone action to performAction or lets the user choose among several.
 * performAction branches on the action's type: refreshing, navigating, launching a flow load, or
 * clearing lens selections through the dashboard's JavaScript runtime.
 */
package app.selection

import app.dashboard3.DashboardController
import app.dashboard3.LoadFlowCoroutine
import app.dashboard3.WidgetHost
import app.widget.BaseWidgetView
import app.widget.WidgetType2
import app.widget2.PageMode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.easdk.impl.ui.data.MetadataBundle
import com.salesforce.j2v8inspector.extensions.doWorkWithResult
import prioritycoroutine.AnchorView as ExecutionMode
import kotlinx.coroutines.launch
import logging.LogTag
import pager.PagerSpec
import selectaction.SelectActionFragment

/**
 * A widget with an optional interaction. Responsibilities include
 * - parsing the interaction's actions (reset, flow, clear, navigate)
 * - performing the selected action
 */
abstract class InteractionWidget(
    widgetName: String,
    runtimeWidgetDefinition: RuntimeWidgetDefinition,
    metadataBundle: MetadataBundle,
    dashboardHost: WidgetHost?,
    widgetType: WidgetType2
) : BaseWidgetView(widgetName, runtimeWidgetDefinition, metadataBundle, dashboardHost, widgetType), Dismissible {

    /**
     * Null when the definition has no interaction or none of its actions is supported; otherwise
     * it holds at least one action.
     */
    var interactionParams: PagerSpec? = null

    override fun setDefinition(runtimeWidgetDefinition: RuntimeWidgetDefinition) {
        super.setDefinition(runtimeWidgetDefinition)
        // Only the first interaction is read, and a missing node iterates as empty, which leaves
        // this null. The event name is matched against EventType case-insensitively and falls back
        // to Click when it is absent or unknown.
        interactionParams = runtimeWidgetDefinition.values.path("interactions").firstOrNull()?.let { interaction ->
            val event = EventType.values().firstOrNull { it.event.equals(interaction.path("event").asText(), ignoreCase = true) }
                ?: EventType.Click

            // Unknown types and incomplete actions map to null and are dropped, so the list keeps
            // only usable actions in their original order.
            val actions = interaction.path("actions").mapNotNull { action ->
                val type = action.path("type").asText()
                when (type) {
                    "reset" -> NoOpListener.INSTANCE
                    "flow" -> {
                        val flowName = action.path("name").asText()
                        // Only an object node carries the flow's attributes
                        val attributes = action.path("attributes").takeIf { it.isObject } ?: return@mapNotNull null
                        // Attributes whose type is none of the four below are skipped; the rest
                        // are keyed by their JSON key, in attribute order.
                        val vars: LinkedHashMap<String, ParameterMapping> = attributes.fields().asSequence().mapNotNull {
                            val variableName = it.key
                            val variable = it.value
                            val variableType = variable.path("type").asText()

                            // The three selection types differ only in the source key read and the
                            // target: widget gives Dataset, component gives Variable, state gives
                            // StateVariable.
                            when(variableType) {
                                "static" -> StaticFlowParameterMapping(variableName, variable.path("value").asText())

                                "widgetSelection" -> DynamicFlowParameterMapping(variableName,
                                    variable.path("source").path("widget").asText(),
                                    variable.path("dataField").path("name").asText(),
                                    SelectionTarget.Dataset)

                                "componentSelection" -> DynamicFlowParameterMapping(variableName,
                                    variable.path("source").path("component").asText(),
                                    variable.path("dataField").path("name").asText(),
                                    SelectionTarget.Variable)

                                "stateSelection" -> DynamicFlowParameterMapping(variableName,
                                    variable.path("source").path("state").asText(),
                                    variable.path("dataField").path("name").asText(),
                                    SelectionTarget.StateVariable)

                                else -> null
                            }
                        }.associateByTo(LinkedHashMap<String, ParameterMapping>()) { it.variableName }

                        FlowAction(flowName, vars)
                    }
                    "clear" -> {
                        // Matching is exact and lower-case, so any other spelling or a missing
                        // clearType drops the whole action.
                        val clearType = when (action.path("clearType").asText()) {
                            "clearinclude" -> ClearMode.ClearInclude
                            "clearall" -> ClearMode.ClearAll
                            "clearexclude" -> ClearMode.ClearExclude
                            else -> null
                        }  ?: return@mapNotNull null


                        // ClearAll ignores lensIds. For the other modes, a missing or non-array
                        // lensIds becomes empty, so ClearInclude then clears nothing and
                        // ClearExclude clears every lens.
                        val lensIds = when (clearType) {
                            ClearMode.ClearAll -> emptyList()
                            else -> (action.path("lensIds") as? ArrayNode)?.map { it.asText() } ?: emptyList()
                        }

                        ClearAction(clearType, lensIds)
                    }

                    "navigate" -> {
                        val linkDestType = action.path("destinationType").asText()

                        val destLink = action.path("destinationLink")
                        // A url destination is read from url and every other type from name; a
                        // missing field reads as an empty string and drops the action.
                        val uri = if (linkDestType == "url") destLink.path("url").asText() else destLink.path("name").asText()
                        if (uri.isEmpty()) {
                            return@mapNotNull null
                        }

                        // Only component destinations carry a page name; the others pass null.
                        val pageName = if (linkDestType == "component") destLink.path("pageName").asText() else null
                        NavigateAction(linkDestType, uri, pageName)
                    }

                    else -> null
                }
            }

            // The PagerSpec is built even when empty but is kept only if at least one action
            // survived parsing.
            val params = PagerSpec(14, event = event, actions = actions)
            if (actions.isEmpty()) {
                logger.v("getSelectAndNavigateParams", "No valid (supported) actions in widget interaction")
                null
            } else {
                params
            }
        }
    }

    /**
     * An override that skips the super call also stops the interaction from firing on refresh.
     */
    open fun refresh() {
        dispatchInteraction()
    }

    public val actions: List<Action>
        get() = interactionParams?.actions ?: emptyList()

    /**
     * A null host skips every branch. A non-null host must be a DashboardController, because each
     * branch casts it.
     */
    public fun performAction(action: Action) {
        // A reset just refreshes the whole dashboard. Navigation first clears widget state, then
        // applies selections and passes this widget's selected value to the destination.
        when (action) {

            is NoOpListener -> {
                (dashboardHost as DashboardController?)?.refreshDashboard()
            }
            is NavigateAction -> {
                (dashboardHost as DashboardController?)?.clearWidgetState()
                (dashboardHost as DashboardController?)?.navigateToDestination(
                    action.destinationName,
                    action.pageName,
                    PageMode.getLinkDestinationType(action.destinationType),
                    applySelections = true,
                    fromWidget = getSelectedValue())
            }
            is FlowAction -> {
                (dashboardHost as DashboardController?)?.run {
                    // The flow is loaded in a coroutine on the host's view lifecycle; if there is
                    // no lifecycle, nothing is launched.
                    getViewLifecycle()?.launch { LoadFlowCoroutine(this@run, action).load() }
                }
            }
            is ClearAction -> {
                // ClearAll refreshes the dashboard the same way a reset does, while the other
                // modes remove selections lens by lens.
                dashboardHost?.run {
                    val selectedValue = getSelectedValue()
                    val consoleDashboard = dashboardHost as DashboardController
                    when (action.clearType) {
                        ClearMode.ClearAll -> consoleDashboard.refreshDashboard()
                        else -> {
                            // Any null along the session, engine and dashboard chain, a missing
                            // getLenses array, or a null V8 result ends this block without
                            // clearing anything.
                            consoleDashboard.dashboardSession?.runtimeEngine?.mobileDashboard?.run {
                                val runtime = getRuntime(selectedValue)
                                val lensDefs = getMetadata(selectedValue).getObject("getLenses").array ?: return@run
                                val rootContext = JSRuntime.getRootContext()
                                // The lens names are copied out of the JavaScript array inside
                                // doWorkWithResult on the root context's V8 instance, giving a
                                // plain Kotlin list.
                                val lensNames = rootContext.v8.doWorkWithResult(ExecutionMode.NORMAL) {
                                    (0 until lensDefs.length()).map { lensDefs.getString(it) }
                                } ?: return@run

                                // For lens names a, b, c and lensIds [b], ClearInclude picks b and
                                // ClearExclude picks a and c.
                                val lenses = when (action.clearType) {
                                    ClearMode.ClearInclude -> lensNames.filter { it in action.lensIds }
                                    ClearMode.ClearExclude -> lensNames.filter { it !in action.lensIds }
                                    else -> lensNames
                                }

                                lenses.forEach { name ->
                                    val lens = runtime.getLens(name)
                                    // Each chosen lens is cleared by calling its
                                    // removeAllSelections function.
                                    lens.executeVoidFunction("removeAllSelections")
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Performs the interaction's only action, or lets the user pick one in a dialog when there are several.
     */
    fun dispatchInteraction() {
        if (interactionParams != null) {
            if (actions.size > 1) {
                dashboardHost?.run {
                    (dashboardHost as DashboardController).fragment?.let {
                        // The chooser is shown in the host fragment's child fragment manager and
                        // is given this widget; with a null host or fragment, nothing is shown.
                        SelectActionFragment().apply {
                            widget = this@InteractionWidget
                        }.show(it.childFragmentManager, "SelectActionFragment")
                    }
                }
            } else {
                // first() cannot throw when interactionParams came from setDefinition, which
                // stores it only when it holds at least one action.
                performAction(actions.first())
            }
        }
    }
    override fun isDismissed() = interactionParams != null

    companion object {
        /**
         * A single logger shared by all instances, used to note interactions that have no
         * supported actions.
         */
        private val logger = LogTag<InteractionWidget>()
    }
}
