package repeater

import app.dashboard3.WidgetHost
import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn

/**
 * A table of records on an insights screen, as a tap on one of its cells reaches it: the rows
 * that take record actions, its columns and rows, and the listener that runs an action. As the
 * repeater widget's presenter it also gives its tile's place on the page (row, column) and the
 * dashboard that hosts it.
 */
interface InsightsTableFragment {
    val actionableRows: Collection<Int>
    val columns: List<JSInsightsRuntimeColumn>
    val rows: JsonNode
    val listener: RecordActionListener?
    val row: Int
    val column: Int
    val widgetHost: WidgetHost?

    /** Marks the row at [index] as the selected one. */
    fun selectRow(index: Int)

    fun interface RecordActionListener {
        /** Runs [action] for the tapped record's [columnName] cell, whose text is [value]. */
        fun onRecordAction(action: String, columnName: String, value: String)
    }
}
