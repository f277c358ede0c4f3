package app.lens.actions

import app.widget.BaseWidget
import app.widget.BaseWidgetView

/** The widget's chart type, as the lens reads it. */
internal val BaseWidget.visualizationType
    get() = getVisualizationType()

/** The widget's last result, as the lens reads it. */
internal val BaseWidgetView.message
    get() = resultMessage

/** The explorer's widget, as the lens reads it. */
internal val com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsExplorerRuntimeEngine.widget
    get() = getWidget()

/** How many steps the explorer can undo, as the lens reads it. */
internal val com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsExplorerRuntimeEngine.undoCount
    get() = getUndoCount()

/** How many steps the explorer can redo, as the lens reads it. */
internal val com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsExplorerRuntimeEngine.redoCount
    get() = getRedoCount()

/** The page's time to render, under the getter name the lens reads it by. */
internal fun com.salesforce.easdk.impl.analytic.perf.PerfLogger.getEpt() = ept

/** The explorer's lens JSON, under the getter name the lens reads it by. */
internal fun com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsExplorerRuntimeEngine.getLensJson() = lensJson
