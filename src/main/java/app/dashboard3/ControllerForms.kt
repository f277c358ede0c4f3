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
