package app.dynamic

import app.scripting.V8Runtime
import app.table.TableWidgetView
import pivot.table.TableWidget
import pivot.table.TableWidgetBase
import scripting.MeasureValuePresenter

/**
 * Lays a table out for the [width] its view leaves, on the script runtime's thread, and asks the
 * view for a new layout pass once the table data is set.
 */
class DefaultSink(
    private val width: Int,
    private val table: TableWidgetBase?,
    private val widget: TableWidget,
    private val view: TableWidgetView
) : MeasureValuePresenter {
    override fun execute(runtime: V8Runtime) {
        val base = table ?: return
        base.setTableData(base.layoutForWidth(width))
        view.post { view.requestLayout() }
    }
}
