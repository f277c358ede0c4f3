package app.dashboard3

import app.analytics.DashboardSummaryEvent
import app.analytics2.EventLogger as CrmaLogger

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

/** The local-snapshot task the controller posts once the dashboard is ready: WorkerRunnable kind 0. */
typealias ControllerListener = WorkerRunnable

/** The runtime's query listener for a renderer: it times the queries and updates their widgets. */
internal typealias Dashboard3Presenter = DashboardQueryListener

/** The main-thread handler and the snapshot task, under the names the bootstrap reads them by. */
@Suppress("UNCHECKED_CAST")
val DashboardController.handler get() = cacheLazy as Lazy<android.os.Handler>
val DashboardController.localDatasetIndicatorTask get() = eventListener

/** Only a view model that keeps its own picked dashboard (the Elsa/Lor picker) asks before leaving. */
fun DashboardViewModel.hasUnsavedState(): Boolean = isEditable

/** Loads the dashboard again; the view model's setFullscreen is its load with the refresh flag. */
fun DashboardViewModel.setRefreshing(refresh: Boolean) = setFullscreen(refresh)

fun DashboardViewModel.reset() = resetState()

/** The SDK bus, which takes the dashboard launches that the host app carries out. */
fun sdk.bootstrap.AnalyticsSdk.getDashboardAnalytics(): org.greenrobot.eventbus.EventBus = getAnalytics()

/**
 * Hands the launch of another dashboard to the host app on the SDK bus (as the asset lists do),
 * where the screen keeps state of its own and does not navigate itself.
 */
fun org.greenrobot.eventbus.EventBus.promptLeaveDashboard(
    dashboardId: String, entryPoint: String, dashboardState: String, initialPageId: String, savedViewId: String
) = post(com.salesforce.easdk.impl.eventbus.DashboardLaunchData(
    dashboardId, entryPoint, "", dashboardState, savedViewId, initialPageId))

/** Brings the global filter sheet down to its collapsed height. */
fun bottomsheet.BottomSheetState.collapse() {
    behavior?.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
}

/**
 * Opens the record actions for a tapped value (the picker graph's column, value and action
 * arguments), replacing an action dialog that is still showing.
 */
fun app.work.StringListProvider.Companion.enqueue(
    fragmentManager: androidx.fragment.app.FragmentManager, action: String, column: String, value: String?
) {
    (fragmentManager.findFragmentByTag("RecordActionHostFragment") as? androidx.fragment.app.DialogFragment)
        ?.dismissAllowingStateLoss()
    app.nav.RecordActionHostFragment().apply {
        arguments = android.os.Bundle().apply {
            putString("column", column)
            putString("value", value)
            putString("action", action)
        }
    }.show(fragmentManager, "RecordActionHostFragment")
}

/** Shows the filter's sheet and loads its data. */
fun app.shared.FilterPresenterBase.start() = show()

/** The settings' context and per-user stores, under the names the dashboard reads them by. */
fun app.settings2.PrefsRegistry.getContextHolder() = getStoreHolder()
fun app.settings2.PrefsRegistry.application() = getStoreHolder()
fun app.settings2.PrefsRegistry.getUserPrefs() = getUiPrefs()
fun app.settings2.PrefsRegistry.userSettings() = getUiPrefs()

val com.salesforce.easdk.impl.ui.dashboard.DashboardPageView.currentRootView get() = getCurrentRootView()

/** The pager that holds the dashboard's pages. */
val app.ui.binding.ImagePagerBinding.pageContainer get() = viewPager

fun com.salesforce.easdk.impl.analytic.perf.PerfLogger.setPerfLoggerListener(
    listener: com.salesforce.easdk.impl.analytic.perf.PerfLoggerListener?
) {
    perfLoggerListener = listener
}

val app.ui.binding.DashboardBinding2.dashboardPageView get() = dashboardPage

/** Applies a widget's layout style; a style the layout does not give reads as a missing node. */
fun app.widget.BaseWidgetView.bindJson(json: com.fasterxml.jackson.databind.JsonNode?) =
    bindJson(json ?: com.fasterxml.jackson.databind.node.MissingNode.getInstance())

/** The fragment's lifecycle state, as the bootstrap reads whether its view is gone. */
fun com.salesforce.easdk.impl.ui.dashboard.DashboardFragment.lensState(): androidx.lifecycle.Lifecycle.State =
    lifecycle.currentState

/** A destroyed fragment counts as deleted. */
fun androidx.lifecycle.Lifecycle.State.isDeleted(): Boolean = this == androidx.lifecycle.Lifecycle.State.DESTROYED

/** The debug "show layout name" setting turns on the developer menu items (settings, metrics). */
var com.salesforce.easdk.impl.ui.dashboard.DashboardFragment.showLayoutName: Boolean
    get() = devMenuVisible
    set(value) {
        devMenuVisible = value
    }

/** A table summary is released by sending it (once), as leaving the dashboard does. */
fun app.analytics.ReportDashboard.release() = logSummary()

/** The SDK's settings: its preferences helper. */
fun sdk.bootstrap.AnalyticsSdk.settings(): app.analytics2.PreferencesHelper = getPreferencesHelper()

/** The view model whose load state the fragment's menu observes (none without a fragment). */
fun DashboardController.eventListenerOwner(): DashboardViewModel? = fragment?.dashboardViewModel

/** Loading has ended: the menu then counts the dashboard as loaded (saved views, RI selection). */
fun DashboardViewModel?.onDashboardReady() {
    this?.errorLiveData?.value = false
}
