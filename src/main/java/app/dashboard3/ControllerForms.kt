package app.dashboard3

import app.analytics.DashboardSummaryEvent
import app.analytics2.CrmaLogger

/** A new usage summary for a dashboard visit, sent when the app goes to the background. */
fun CrmaLogger.newDashboardSummary(): DashboardSummaryEvent = DashboardSummaryEvent()

/** The filter's type (GlobalFilterItem.FilterItemType), under the getter form the controller calls. */
fun com.salesforce.easdk.impl.ui.data.GlobalFilterItem.getFilterType(): Int = filterType

/** Sets the tab widget's overflow menu holder (null when every page fits as a tab). */
fun app.tabs.TabWidget.setOverflowHolder(holder: app.overflow.ChildBindingHolder?) {
    overflowHolder = holder
}

/** The component widget that hosts this widget, if it sits in one. */
fun app.widget.BaseWidget.getComponentPresenter(): app.component.ComponentWidgetPresenter? = presenter

/** The chart's current visualization type (its own field holds it in an atomic reference). */
val app.action.ChartWidget.visualizationType: com.salesforce.easdk.impl.data.VisualizationType
    get() = getVisualizationType()

/** The widget's views by position, under the getter name the registry reads them by. */
fun app.widget.BaseWidgetView.getWidgetViews() = widgetViews

/** The widget's main-thread handler, under the getter name the registry reads it by. */
fun app.widget.BaseWidgetView.getHandler() = handler
