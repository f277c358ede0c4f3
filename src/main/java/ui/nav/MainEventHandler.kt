/*
 * Turns event-bus events into navigation on the main activity. Each handler maps one event type to
 * a nav-graph direction or action, and the handlers marked ThreadMode.MAIN run on the main thread.
 * The sticky network-ready event binds the current user account to the nav header. The two OA
 * handlers navigate nowhere; each passes an UnsupportedOperationException, itself and its method
 * name to a_2.v.
 */
package ui.nav

import app.events2.DashboardLaunchedEvent
import app.events2.DashboardLaunchRequest
import app.events2.FolderLaunchRequest
import app.events2.LensLaunchFromDatasetRequest
import app.events2.LensLaunchRequest
import app.events2.NetworkClientReadyEvent
import app.events2.ReportLaunchRequest
import app.callbacks.EntryPoint
import app.callbacks.QueryScopeHolder
import app.nav.directions.ActionToBrowseDirections
import app.nav.directions.ActionToCollectionsDirections
import app.nav.directions.ActionToDashboardDirections
import app.nav.directions.ActionToDatasetDirections
import app.nav.directions.ActionToFolderDirections
import app.nav.directions.ActionToLensDirections
import dashboard.LinkedDashboardOpener
import androidx.navigation.NavOptions
import androidx.navigation.ui.setupWithNavController
import com.salesforce.easdk.impl.eventbus.DashboardLaunchData
import com.salesforce.wave.WaveApplication
import com.salesforce.wave.ui.home.MainActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainEventHandler(val activity: MainActivity) {


    /**
     * Sticky, so a subscriber registered after the event was posted still receives the latest one
     * and binds the header.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(networkClientReady: NetworkClientReadyEvent) {
        (activity.navHeaderLazy.value as AvatarView)
            .bindUser(
                com.salesforce.androidsdk.app.b_2.b().userAccountManager.f()
            )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(dashboardLaunchData: DashboardLaunchData) {

        // Every launch field is passed to the dashboard direction unchanged.
        activity.navController.navigate(
            ActionToDashboardDirections(
                dashboardLaunchData.dashboardId,
                dashboardLaunchData.dashboardState,
                dashboardLaunchData.entryPoint,
                dashboardLaunchData.savedViewId,
                dashboardLaunchData.initialPageId,
                dashboardLaunchData.dashboardLabel
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(linkedDashboardOpened: DashboardLaunchedEvent) {
        WaveApplication.instance!!
            .lifecycleHelper
        // Opening linked dashboards is left to LinkedDashboardOpener, which is given the activity.
        LinkedDashboardOpener.open(activity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(lensLaunchRequested: LensLaunchRequest) {
        activity.navController.navigate(
            ActionToLensDirections(
                lensLaunchRequested.lensId,
                lensLaunchRequested.entryPoint,
                lensLaunchRequested.lensLabel
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(lensLaunchRequested: LensLaunchFromDatasetRequest) {
        // Dataset launch requests go to the dataset destination with the dataset id, the entry
        // point and the label.
        activity.navController.navigate(
            ActionToDatasetDirections(
                lensLaunchRequested.datasetId,
                lensLaunchRequested.entryPoint,
                lensLaunchRequested.label
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(folderLaunchRequested: FolderLaunchRequest) {
        // The folder type is passed as the name of its enum constant, as a string.
        activity.navController.navigate(
            ActionToFolderDirections(
                folderLaunchRequested.folderId,
                folderLaunchRequested.folderLabel,
                folderLaunchRequested.folderType.name
            )
        )
    }


    // Detaches the bottom nav from the real controller while navigating, then reattaches it.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigateToBrowse(event: QueryScopeHolder) {
        val activity = this.activity;
        // The temporary listener must be installed before navigate so that navigate runs while the
        // real controller is detached.
        activity.binding.bottomNav.setupWithNavController(
            BottomNavSelectionListener(
                activity
            )
        )
        // Pops back to the fixed destination while keeping it, and saves the state of the popped
        // entries.
        activity.navController.navigate(
            ActionToBrowseDirections(event.scope.name), NavOptions.Builder().setPopUpTo(
                2131362054,
                inclusive = false,
                saveState = true
            )
                .build()
        )
        // Reattaching only after navigate restores normal tab handling on the real controller.
        activity.binding.bottomNav.setupWithNavController(activity.navController)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigateToCollections(event: EntryPoint) {
        val activity = this.activity;
        // The same detach, navigate and reattach order as onNavigateToBrowse, with the entry
        // point's value as the collections argument.
        activity.binding.bottomNav.setupWithNavController(
            BottomNavSelectionListener(
                activity
            )
        )
        activity.navController.navigate(
            ActionToCollectionsDirections(
                event.value
            ), NavOptions.Builder().setPopUpTo(
                2131362054,
                inclusive = false,
                saveState = true
            )
                .build()
        )
        activity.binding.bottomNav.setupWithNavController(activity.navController)
    }

    @Subscribe
    fun onOADashboardEvent(event: DashboardLaunchRequest) {
        // No threadMode is given, so this runs on the posting thread; the exception is handed to
        // a_2.v here, not thrown.
        android.support.v4.media.session.a_2.v(
            UnsupportedOperationException("OA dashboard should not be available in Wave app"),
            this,
            "onOADashboardEvent"
        )
    }

    @Subscribe
    fun onOAReportEvent(event: ReportLaunchRequest) {
        // Works the same way as onOADashboardEvent, but for report launch requests.
        android.support.v4.media.session.a_2.v(
            UnsupportedOperationException("OA report should not be available in Wave app"),
            this,
            "onOAReportEvent"
        )
    }

}
