package app.dynamic

import app.scripting.V8Runtime
import app.table.TableWidgetView
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.ui.widgets.table.view.TcrmTableView
import pivot.table.TableWidget
import pivot.table.TableWidgetBase
import scripting.MeasureValuePresenter

/**
 * Lays a table out for the [width] its view leaves, on the script runtime's thread, and hands the
 * laid-out data to the view's table (table_view) on the view's thread, with a new layout pass.
 */
class DefaultSink(
    private val width: Int,
    private val table: TableWidgetBase?,
    private val widget: TableWidget,
    private val view: TableWidgetView
) : MeasureValuePresenter {
    override fun execute(runtime: V8Runtime) {
        val base = table ?: return
        val data = base.layoutForWidth(width)
        base.setTableData(data)
        view.post {
            view.findViewById<TcrmTableView>(R.id.table_view)?.setTableData(data)
            view.requestLayout()
        }
    }
}
