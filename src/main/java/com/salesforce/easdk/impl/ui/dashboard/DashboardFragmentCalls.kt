package com.salesforce.easdk.impl.ui.dashboard

import android.content.SharedPreferences
import app.analytics.DashboardSummaryEvent
import app.dashboard.filter.GlobalFilterSet
import app.dashboard3.DashboardController
import app.dashboard3.DashboardPageViewListener
import com.bugsnag.android.B_2
import com.salesforce.easdk.impl.ui.data.MetadataBundle
import app.dashboard3.DashboardRenderer
import app.dashboard3.DashboardViewModel
import app.dashboard3.WidgetRegistry
import app.settings2.PrefsRegistry
import app.settings2.UiPrefs
import explorer.ui.ExplorerFlowData
import sharing.ShareErrorHandler
import sharing.ShareSavedViewAction

// The forms DashboardFragment calls, handed on to the members that do the work under other names.

/** The holder of the app's context. */
internal fun PrefsRegistry.getContextProvider() = getStoreHolder()

/** The signed-in user's own preferences. */
internal fun PrefsRegistry.getAccountProvider() = getUiPrefs()

/** The preferences the org's feature switches are kept in (UiConfigLoader writes them to the user's). */
internal fun PrefsRegistry.getFeaturePrefs() = getUiPrefs()

internal val UiPrefs.prefs get() = preferences

/** Loads the dashboard; true reloads it as a refresh. */
internal fun DashboardViewModel.setIsFullscreen(refresh: Boolean) = setFullscreen(refresh)

/** Keeps the runtime state the dashboard is rebuilt from when the view is recreated. */
internal fun DashboardViewModel.setDashboardState(state: String) = setDashboardId(state)

/** The page layout of the rendered dashboard (page names and indexes). */
internal val DashboardRenderer.dashboardView get() = layoutManager

internal val WidgetRegistry.listWidgets get() = widgets

/** Records an attribute of the dashboard's summary event. */
internal fun DashboardSummaryEvent.trackEvent(name: String, value: String) = updateAttribute(name, value)

/** A share flow's failure handler: a 403 shares without a saved view, other failures show a message. */
internal val ExplorerFlowData.exceptionHandler get() = ShareErrorHandler(this)

/** Creates the saved view the share link points at, then shares the dashboard. */
internal suspend fun ExplorerFlowData.share() = ShareSavedViewAction(this).run()

/** The cleanup of the dashboard's view (LifecycleCleanup's kinds other than 0 are a dashboard's). */
internal fun LifecycleCleanup(fragment: DashboardFragment) = app.lens.actions.LifecycleCleanup(fragment, 1)

/** The preferences wrapper in its one-argument form (the variant number keeps the same preferences). */
internal fun PrefsWrapper(preferences: SharedPreferences) = app.featureflags.PrefsWrapper(preferences, 1)

/** The global filter set the rendered dashboard's runtime reported. */
internal val B_2.globalFilters get() = h as GlobalFilterSet?

/** The dashboard controller the filter context belongs to. */
internal val B_2.globalController get() = f as DashboardController

/** The filter sheet of the controller's fragment. */
internal val B_2.sheetState get() = globalController.fragment?.bottomSheetState

/** The rendered dashboard's metadata. */
internal val B_2.metadataBundle get() = g as MetadataBundle

/** Widget selections are cleared before a filter editor opens. */
internal fun DashboardController.prepareGlobalFilters() = clearWidgetState()

internal fun DashboardPageView.setDashboardPageViewListener(listener: DashboardPageViewListener?) {
    dashboardPageViewListener = listener
}
