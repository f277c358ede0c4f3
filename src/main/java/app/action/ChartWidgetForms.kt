package app.action

import app.util3.AppUtils
import app.widget.WidgetView
import com.salesforce.easdk.impl.bridge.runtime.ProcessedTableResults
import com.salesforce.easdk.impl.util.ViewCallback

/** Runs consumer on view once it is laid out (the util's runWhenLaidOut, in the form the chart widget calls it). */
internal fun AppUtils.Companion.runWhenLaidOut(view: WidgetView, consumer: ViewCallback) =
    app.util3.runWhenLaidOut(view, consumer)

internal fun ProcessedTableResults.getResultsMetadata() = resultsMetadata

internal fun ProcessedTableResults.getResultData() = resultData

/** The records as a Jackson node (an array of row objects). */
internal fun app.bridge.value.DataTable.getValue(): com.fasterxml.jackson.databind.JsonNode = asJsonNode()

/** The records as a list of rows. */
internal val app.bridge.value.DataTable.rows: List<*>
    get() = rowList

/** The widget's layout style on each page, by page index (the layout managers store them in extras). */
internal val app.widget.BaseWidgetView.styles: android.util.ArrayMap<Any, Any>
    get() = extras
