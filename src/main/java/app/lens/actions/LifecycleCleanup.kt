/*
 * Frees lens or dashboard resources when the observed lifecycle reaches onDestroy, and kind
 * decides which branch runs and how target is cast. For a lens, it drops the pending snapshot
 * callback, dismisses child dialogs and marks the explorer loaded. For a dashboard, it stops the
 * session's page job and query listener, clears widgets, dismisses dialogs, sends the open-asset
 * analytics event and nulls the presenter links. Each branch ends by removing this observer, so
 * that lifecycle does not call it again.
 */
package app.lens.actions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.AnalyticsEvent
import app.analytics.TimeSpentBuckets
import app.collection.ui.CollectionUtils
import app.dashboard3.BaseStateFragment
import com.salesforce.easdk.impl.analytic.perf.PerfLogger
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeMobileDelegate
import com.salesforce.easdk.impl.ui.dashboard.DashboardFragment
import com.salesforce.easdk.impl.ui.lens.LensFragment
import androidx.fragment.app.DialogFragment
import app.nav.RecordActionHostFragment
import sdk.bootstrap.AnalyticsSdk

/** Releases the lens or dashboard presenter and related components when the observed lifecycle is destroyed. */
class LifecycleCleanup(val target: BaseStateFragment<*>, val kind: Int) : DefaultLifecycleObserver {
    /**
     * target must be a LensFragment when kind is 0 and a DashboardFragment otherwise, or the casts
     * throw ClassCastException.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // kind 0 cleans up a lens fragment, any other kind a dashboard fragment
        when (this.kind) {
            0 -> {
                val presenter = (this.target as LensFragment).presenter
                if (presenter != null) {
                    // Removing the posted snapshot runnable stops it from firing against a
                    // destroyed fragment.
                    presenter.mainHandler.removeCallbacks(presenter.localSnapshotRunnable)
                    val fragments = presenter.fragment.childFragmentManager.fragments
                    val iterator = fragments.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (next is DialogFragment) {
                            // dismissAllowingStateLoss is used because state may already be saved
                            // by destroy time, when a plain dismiss could throw.
                            next.dismissAllowingStateLoss()
                        }
                    }
                    val explorer = presenter.explorerController
                    explorer.loaded = true
                    val widgetPresenter = explorer.widgetPresenter
                    if (widgetPresenter != null) {
                        widgetPresenter.onShown()
                    }
                }
                (this.target as LensFragment).viewLifecycleOwner.lifecycle.removeObserver(this)
            }
            else -> {
                val presenter = (this.target as DashboardFragment).presenter
                if (presenter != null) {
                    (presenter.cacheLazy.value as android.os.Handler).removeCallbacks(presenter.eventListener)
                    val dashboardSession = presenter.dashboardSession
                    if (dashboardSession != null) {
                        val job = dashboardSession.pageJob
                        if (job != null) {
                            job.cancel(null)
                        }
                        // The query listener lives on the runtime singleton, so it must be cleared
                        // explicitly or it keeps referring to this session.
                        JSRuntimeMobileDelegate.getInstance().setQueryListener(null)
                        dashboardSession.widgetCollection.clearWidgets()
                    }
                    val fragmentManager = presenter.fragment?.childFragmentManager
                    if (fragmentManager != null) {
                        // The record-action host is found by tag; any other fragment type under
                        // that tag gives null and is left alone.
                        val hostFragment = fragmentManager.findFragmentByTag("RecordActionHostFragment")
                        val dialog = if (hostFragment is RecordActionHostFragment) hostFragment else null
                        if (dialog != null) {
                            dialog.dismissAllowingStateLoss()
                        }
                    }
                    val secondFragmentManager = presenter.fragment?.childFragmentManager
                    if (secondFragmentManager != null) {
                        val fragments = secondFragmentManager.fragments
                        if (fragments != null) {
                            // Dialogs are first copied into their own list, so the dismissals run
                            // over that copy rather than over the manager's list.
                            val arrayList = ArrayList<DialogFragment>()
                            val fragmentIterator = fragments.iterator()
                            while (fragmentIterator.hasNext()) {
                                val next = fragmentIterator.next()
                                if (next is DialogFragment) {
                                    arrayList.add(next)
                                }
                            }

                            val iterator = arrayList.iterator()
                            while (iterator.hasNext()) {
                                iterator.next().dismissAllowingStateLoss()
                            }
                        }
                    }
                    // The fragment link is cleared only after both dismissal passes, since they
                    // reach the child manager through it.
                    presenter.fragment = null
                    AnalyticsSdk.getAnalytics().unregister(presenter)
                    val attribute = CollectionUtils.getStringOrEmpty("Entry Point", presenter.dashboardSummary.getAttributes())
                    val logger = presenter.perfLogger
                    // The time label uses the logger's ept only when a logger exists and isLogged
                    // is true; a present logger with isLogged false yields "Not Done Loading",
                    // just as a null logger does.
                    val label = if (logger != null) {
                        var epl: PerfLogger? = logger
                        if (!logger.isLogged) {
                            epl = null
                        }
                        if (epl != null) {
                            TimeSpentBuckets.bucketLabel(epl.getEpt())
                        } else {
                            "Not Done Loading"
                        }
                    } else {
                        "Not Done Loading"
                    }
                    // The event reads the summary's attributes before end() is called on that
                    // summary.
                    AnalyticsEvent.sendOpenAsset("Dashboard", attribute, label)
                    presenter.dashboardSummary.end()
                    val tracker = presenter.performanceTracker
                    if (tracker != null) {
                        tracker.logSummary()
                    }
                    // Clearing the tracker after logSummary() stops the summary from being logged
                    // a second time.
                    presenter.performanceTracker = null
                }
                (this.target as DashboardFragment).presenter = null
                (this.target as DashboardFragment).toolbarBinding?.root?.setOnClickListener(null)
                (this.target as DashboardFragment).bottomSheetState = null
                (this.target as DashboardFragment).dismissProgressDialog()
                // The dashboard branch unregisters from owner, the lifecycle that delivered this
                // callback.
                owner.lifecycle.removeObserver(this)
            }
        }
    }
}
