/*
 * Finishes opening a dashboard: it bootstraps the JS runtime with the saved JS context, layout
 * name, saved views, bundle and visible widget ids, then either shows the default error or wires
 * the widgets to the runtime. The renderer holds all shared state, namely the runtime engine,
 * widget collection, presenter and perf logger. On success the steps run in a fixed order:
 * metadata and runtime adapters are attached first, then action menus are updated and runtime
 * subscriptions are set up, and last the visible component widgets are initialized. A final block
 * handles onboarding, the debug overlay, re-enabling the toolbar, the modal and the optional
 * layout-name toast.
 */
package app.dashboard3

import android.widget.Toast
import app.analytics.ReportDashboard
import app.bridge.value.EmptyObjectValue
import app.component.ComponentWidgetPresenter
import app.featureflags.FeatureFlagStore
import app.featureflags.PrefsWrapper
import app.onboarding.OnBoardingPrefs
import dashboard.widget.TextWidgetView
import app.settings2.PrefsRegistry
import util.ToastUtils
import app.widget.BaseWidgetView
import java.util.Collections
import sdk.bootstrap.AnalyticsSdk

/**
 * The visible widget ids are read once into a local, so bootstrap, subscriptions and component
 * setup all use the same set; mode goes to the runtime unchanged.
 */
internal suspend fun S8.H_2.bootstrapContinuation(controller: DashboardRenderer, mode: Int) {
    with(controller) {
        val visibleWidgetIds = visibleWidgetIds
        val perfLogger = perfLogger
        perfLogger.startBootstrap()

        val ctx = jsContext
        val layoutName = layoutManager?.layoutName
        val savedViewMap = savedViewMap

        val bootstrapSuccessful = runtimeEngine.bootstrap(
            ctx, layoutName, savedViewMap,
            dashboardBundle, mode, visibleWidgetIds)

        // After a successful bootstrap the JS context is reset unless the fragment's lens is deleted
        if (bootstrapSuccessful) {
            val fragment = presenter.fragment
            // A null fragment also resets the context; only a fragment whose lens state reports
            // deleted keeps it.
            if (fragment == null || !fragment.lensState().isDeleted()) {
                jsContext = EmptyObjectValue
            }
        }
        // Bootstrap timing ends on both outcomes, so a failed run is timed before onError is
        // logged.
        perfLogger.endBootstrap()

        if (!bootstrapSuccessful) {
            perfLogger.onError()
            // This is the same "500"-keyed message that showDefaultError falls back to, but read
            // here through the renderer's resolver.
            val errorMessage = errorMessageResolver.value.messages["500"] as String

            // Show the default error and re-enable the toolbar buttons
            presenter.fragment?.let { fragment ->
                fragment.showDefaultError(errorMessage)

                // This mirrors the success path's final block, so a failed bootstrap still closes
                // the progress dialog and leaves refresh and selection usable.
                fragment.dismissProgressDialog()
                fragment.refreshMenuItem?.isEnabled = true
                fragment.riSelectionMenuItem?.isEnabled = true
            }
            // Returning here means no widget is attached to or subscribed on a runtime that failed
            // to bootstrap.
            return
        }

        // Metadata and runtime adapters are attached before action menus are updated and before
        // runtime subscriptions are set up.
        widgetCollection.attachWidgetMetadata(runtimeEngine, null)
        widgetCollection.attachRuntimeAdapters(runtimeEngine, null)
        android.support.v4.media.session.a_2.u(this@bootstrapContinuation, "bootStrap", "setStepForAllWidgets done")
        widgetCollection.updateActionMenus(runtimeEngine, null)

        // Each widget is cast to BaseWidgetView, so every entry in the collection must extend it.
        widgetCollection.widgets.forEach { (it as BaseWidgetView).selectedValues.applyStartValueReplacements() }

        // Keep a report only when some widget needs fit to data; the previous one is released first
        val report = ReportDashboard(Collections.unmodifiableList(widgetCollection.widgets))
            .takeIf { it.fitDataCount != 0 }
        // Releasing first frees the old tracker even when nothing replaces it; for example, with
        // fitDataCount 0 the tracker becomes null.
        presenter.performanceTracker?.release()
        presenter.performanceTracker = report

        // Setup widget subscribers
        widgetCollection.subscribeRuntime(runtimeEngine, null, visibleWidgetIds, true)
        // The filter context gets the runtime's global filters (and the filter widget) once the runtime is up.
        bindGlobalFilter()
        android.support.v4.media.session.a_2.u(this@bootstrapContinuation, "bootStrap", "setupWidgetSubscribers done")

        // Set up the visible component widgets
        Collections.unmodifiableList(widgetCollection.widgets)
            .filterIsInstance<ComponentWidgetPresenter>()
            .filter { visibleWidgetIds.contains(it.widgetKey) }
            .forEach { it.initialize(runtimeEngine) }

        // Result processing is marked done only after subscriptions, global filters and component
        // initialization are in place.
        perfLogger.onAllResultProcessEnd()

        // Display the onboarding carousel and overlay
        S8.M_2.r(X8.p_2.a) {
            // Only the first truncated widget's current page is used; a null page skips
            // onboarding, and any other type than TextWidgetView fails the cast.
            widgetCollection.findTruncatedWidget()?.also { widget ->
                val page = widget.widgetViews[widget.currentPage] as TextWidgetView?
                page?.let {
                    val onBoardingPreferences = PrefsRegistry.application().context
                        .getSharedPreferences("on_boarding", 0)
                    val onBoardingPrefs = OnBoardingPrefs(
                        PrefsWrapper(onBoardingPreferences, 1),
                        PrefsRegistry.userSettings())
                    val fragment = presenter.fragment
                    // The width falls back to 0 without a fragment; otherwise it is the flipper's
                    // last measured width.
                    onBoardingPrefs.showOnBoarding(
                        presenter.context,
                        it,
                        if (fragment != null) fragment.viewFlipper.measuredWidth else 0)
                }
            }

            val context = presenter.context
            // This reads the app's default preferences file (package name plus "_preferences"); a
            // missing key counts as false, so the overlay is off by default.
            if (context.getSharedPreferences(context.packageName + "_preferences", 0)
                    .getBoolean(context.getString(2131952409), false)
            ) {
                widgetCollection.applyDebugOverlay()
            }

            // Enable the toolbar buttons and show the onboarding modal if needed
            presenter.fragment?.let { fragment ->
                presenter.eventListenerOwner().onDashboardReady()
                fragment.dismissProgressDialog()

                fragment.refreshMenuItem?.isEnabled = true
                fragment.riSelectionMenuItem?.isEnabled = true

                val onBoardingPreferences = PrefsRegistry.application().context
                    .getSharedPreferences("on_boarding", 0)
                val userSettings = PrefsRegistry.userSettings()
                OnBoardingPrefs(PrefsWrapper(onBoardingPreferences, 1), userSettings)

                // A missing or blank setting counts as enabled
                val carouselSetting = userSettings.preferences.getString("SHOW_ONBOARDING_CAROUSEL", null)
                // Example: a setting of "false" shows no modal; a null setting with
                // visualizationOnboardShown unset goes on to the session check.
                if ((carouselSetting.isNullOrBlank() || carouselSetting.toBoolean()) &&
                    !onBoardingPreferences.getBoolean("visualizationOnboardShown", false)
                ) {
                    val session = fragment.presenter?.dashboardSession
                    // The modal needs a session with a filter widget and is skipped once state is
                    // saved, because the dialog's show commits a transaction that the fragment
                    // manager rejects after state saving.
                    if (session != null && session.widgetCollection.hasFilterWidget() && !fragment.isStateSaved) {
                        // Request code 1 routes the modal's result to this fragment, and back
                        // press or outside touch cannot dismiss it.
                        CustomModal().apply {
                            setTargetFragment(fragment, 1)
                            isCancelable = false
                        }.show(fragment.parentFragmentManager, "dialog")
                    }
                }

                fun showLocalDatasetIndicator() {
                    // The indicator is posted with a 1.5 second delay.
                    if (!FeatureFlagStore.isEnabled("android.com.salesforce.wave.localSnapshot")) {
                        return
                    }
                    presenter.handler.value.postDelayed(presenter.localDatasetIndicatorTask, 1500L)
                }

                showLocalDatasetIndicator()

                AnalyticsSdk.settings()
                val appContext = presenter.context
                // A second boolean from the same preferences file enables the layout-name toast; a
                // null session, layout manager or layout name skips it.
                if (appContext.getSharedPreferences(appContext.packageName + "_preferences", 0)
                        .getBoolean(appContext.getString(2131952407), false)
                ) {
                    presenter.dashboardSession?.layoutManager?.layoutName?.let { layout ->
                        fragment.showLayoutName = true

                        // The activity rebuilds its options menu after showLayoutName is changed.
                        fragment.activity?.invalidateOptionsMenu()
                        fragment.activity?.run {
                            val message = AnalyticsSdk.context.getString(2131952413, layout)

                            ToastUtils.show(Toast.LENGTH_SHORT, this, message)
                        }
                    }
                }
            }
        }
    }
}
