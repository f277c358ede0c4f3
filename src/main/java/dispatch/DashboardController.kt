package dispatch

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn
import pivot.table.TableWidgetBase

/**
 * Comparator chosen by kind over target. Kind 3 orders a table's runtime columns as the widget's
 * column list names them; columns it does not name keep their runtime order after the named ones.
 */
class DashboardController(private val target: Any, private val kind: Int) : Comparator<JSInsightsRuntimeColumn> {
    override fun compare(a: JSInsightsRuntimeColumn, b: JSInsightsRuntimeColumn): Int {
        val names = (target as TableWidgetBase).tableParameters.columns.map { it.asText() }
        fun position(column: JSInsightsRuntimeColumn) = names.indexOf(column.name).let { if (it < 0) Int.MAX_VALUE else it }
        return position(a).compareTo(position(b))
    }
}
