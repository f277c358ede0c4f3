package pivot.table

import app.dashboard3.DashboardController
import app.dynamic.DefaultSink
import app.table.TableWidgetView
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import dashboard.layout.WidgetStyle

/** Lays the table out for [width] and asks [view] for a new layout pass (DefaultSink's work). */
fun TableWidgetBase.onWidgetResize(width: Int, widget: TableWidget, view: TableWidgetView) =
    DefaultSink(width, this, widget, view).execute(JSRuntime.getRootContext())

/** A page's layout style on a widget: the layout facade keeps a WidgetStyle per page in the widget's extras. */
internal val Any.borderWidth: Int get() = (this as WidgetStyle).borderWidth

/** A selected table clears the dashboard's widget state (its selections and record action). */
internal fun DashboardController.clearWidgetState(widget: TableWidget) = clearWidgetState()
