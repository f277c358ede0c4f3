/*
 * Keeps the main activity's chrome in step with navigation. On each destination change it hides
 * the keyboard; for destinations it does not skip, it also resets dashboard runtime state when
 * leaving the browse destinations and sets bottom-nav visibility, action-bar elevation, drawer
 * lock and the checked drawer item. As a lifecycle observer it adds itself as a destination
 * listener on start and removes itself on stop, so changes made while stopped are not seen; on
 * destroy it leaves the lifecycle. previousDestinationId carries the last destination from one
 * change to the next and is how leaving browse is detected.
 */
package ui.nav

import app.datefilter.CallbackDispatcher
import app.datefilter.DispatchLambda
import app.dashboard3.DashboardCacheHolder
import store.LayoutDirectionHost
import androidx.core.view.children
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import feedback.EinsteinFeedbackDialog
import dashboard.LinkedDashboardOpener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.salesforce.analytics.chart.eclairng.util.EclairNGSdkManager
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeStateCache
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.wave.WaveApplication
import com.salesforce.wave.ui.home.MainActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.R
import android.animation.ObjectAnimator
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import java.lang.ref.WeakReference
import kotlin.Lazy

class NavigationStateController(
    val activity: MainActivity,
    val appBarConfiguration: AppBarConfiguration,
    val navigationView: NavigationView,
    val navController: NavController,
    val bottomNavigationView: BottomNavigationView,
    val toolbar: Toolbar,
) : NavController.OnDestinationChangedListener, LifecycleObserver {

    val lifecycle = activity.lifecycle
    /**
     * Holds the running arrow animation so that a new one can cancel it first.
     */
    var progressAnimator: ObjectAnimator? = null
    /**
     * Recomputed on each handled change; skip destinations leave it unchanged.
     */
    var topLevel = false
    val drawerLayout = appBarConfiguration.drawerLayout
    @Suppress("UNCHECKED_CAST")
    val drawerArrowLazy = kotlin.lazy(DispatchLambda(this, 14)) as Lazy<DrawerArrowDrawable>
    val browseDestinationIds = setOf(2131362063, 2131362065)
    /**
     * flatDestinationIds is a subset of elevatedDestinationIds, so those three destinations keep
     * the custom action-bar view but get zero elevation.
     */
    val elevatedDestinationIds = setOf(2131362063, 2131362056, 2131362055, 2131362058)
    val flatDestinationIds = setOf(2131362056, 2131362055, 2131362058)
    val topLevelDestinationIds = appBarConfiguration.topLevelDestinations
    val bottomNavDestinationIds = setOf(2131362054, 2131362056, 2131362061)
    /**
     * For these destinations only previousDestinationId is updated; all chrome stays as it was.
     */
    val skipDestinationIds = setOf(2131362069, 2131362057)
    /**
     * Null until the first change, so the first change never counts as leaving browse.
     */
    var previousDestinationId: Int? = null


    init {
        lifecycle.addObserver(this)
        // Drawer item selections go to CallbackDispatcher with this controller and kind 3.
        navigationView.setNavigationItemSelectedListener(CallbackDispatcher(this, 3))
    }

    // Animates the drawer arrow towards the drawer state (0) or the up state (1).
    fun animateDrawerIcon(openDrawer: Boolean) {
        val drawerArrow = drawerArrowLazy.value
        val resId = if (openDrawer) R.string.nav_app_bar_open_drawer_description else R.string.nav_app_bar_navigate_up_description
        val actionBar = activity.getSupportActionBar()
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        activity.supportActionBar?.let {
            it.setHomeAsUpIndicator(drawerArrow)
            it.setHomeActionContentDescription(resId)
        }
        // In DrawerArrowDrawable, progress 0 draws the hamburger and 1 draws the arrow.
        val progress = if (openDrawer) 0.0f else 1.0f
        // Starting from the current progress lets a reversal partway through continue from where
        // it is instead of jumping.
        val startProgress = drawerArrowLazy.value.progress

        // Cancelling first stops two animators from writing progress at the same time.
        progressAnimator?.cancel()

        // ObjectAnimator finds the "progress" property by name through the drawable's setProgress.
        progressAnimator = ObjectAnimator.ofFloat(
            drawerArrowLazy.value as Any,
            "progress"
            , startProgress, progress
        )
        progressAnimator?.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        // ON_STOP is always dispatched before ON_DESTROY, so the destination listener is already
        // removed when this runs.
        lifecycle.removeObserver(this)
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        bundle: Bundle?
    ) {
        val activity = this.activity;
        // The keyboard is hidden on every change, including skip destinations; with no focused
        // view, the window token of a new, unattached View is passed instead.
        val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
        val currentFocus = activity.getCurrentFocus()
        inputMethodManager.hideSoftInputFromWindow(
            (currentFocus ?: View(
                activity
            ))
                .windowToken, 0
        )

        val destinationId = destination.id
        if (skipDestinationIds.contains(destinationId)) {
            previousDestinationId = destinationId
            return
        }
        // For example, landing on one of the three top-level destinations sets topLevel to true,
        // which unlocks the drawer below; any other handled destination locks it.
        topLevel = topLevelDestinationIds.contains(destinationId)

        // Leaving the browse destinations resets the dashboard runtime state.
        if (!browseDestinationIds.contains(destinationId) && previousDestinationId?.let { id: Int ->
                browseDestinationIds.contains(
                    id
                )
            } == true) {
            WaveApplication.instance!!
                .lifecycleHelper
            LinkedDashboardOpener.open(activity)

            (DashboardCacheHolder.instance.cacheStore as LayoutDirectionHost).entries.clear()
            JSInsightsRuntimeStateCache.getInstance().clearCache()
            JSRuntime.reset("WaveNavigation")
            EclairNGSdkManager.resetOnExitView()
            JSRuntime.logRouteHome()


            // The dialog gets the lifecycle helper, and the helper keeps only a weak reference to
            // the dialog.
            val lifecycleHelper = WaveApplication.instance!!.lifecycleHelper
            val fragmentManager = activity.supportFragmentManager
            // Offer the feedback dialog once when a success condition is pending.
            if (PreferenceManager.getDefaultSharedPreferences(activity)
                    .getBoolean(activity.getString(2131952408), true) && activity.getSharedPreferences(
                    "SuccessConditions",
                    0
                ).getBoolean("SuccessConditionPending", false)
            ) {
                val dialog = EinsteinFeedbackDialog()
                dialog.helper = lifecycleHelper
                lifecycleHelper.dialogRef = WeakReference<EinsteinFeedbackDialog>(dialog)
                dialog.show(fragmentManager, "EinsteinFeedbackDialog")
                // Clearing the flag after showing means the dialog appears once for each pending
                // success condition, not on every exit from browse; both the preference (default
                // true) and the flag (default false) must be true.
                activity.getSharedPreferences("SuccessConditions", 0).edit()
                    .putBoolean("SuccessConditionPending", false)
                    .apply()
            }
        }
        // Updated after the browse check, so that check compares against the destination before
        // this one.
        previousDestinationId = destinationId

        // The bottom nav appears only on its three tab destinations.
        val i = if (bottomNavDestinationIds.contains(destinationId)) View.VISIBLE else View.GONE
        bottomNavigationView.visibility = i


        val actionBar = activity.supportActionBar
        if (actionBar != null) {
            // Flat destinations get zero elevation; every other destination uses one fixed
            // dimension.
            actionBar.setElevation(if (flatDestinationIds.contains(destinationId)) 0.0f else activity.getResources().getDimension(2131166336))
            if (!elevatedDestinationIds.contains(destinationId)) {
                actionBar.setDisplayShowCustomEnabled(false)
            }

            // Each TextView child of the toolbar is marked as an accessibility heading, every time
            // a handled destination is reached.
            val filter = this.toolbar.children.filter { view -> view is TextView }
            for (e in filter) {
                (e as TextView).setAccessibilityHeading(true)
            }
        }
        val drawerLayout = this.drawerLayout
        // 1 is DrawerLayout's locked-closed mode and 0 is unlocked, so the drawer can open only on
        // top-level destinations; a configuration without a drawer layout skips this step.
        drawerLayout?.setDrawerLockMode(if (!topLevel) 1 else 0)

        val menu = this.navigationView.menu
        // Only the item whose id equals the destination id ends up checked; if no item matches,
        // none stays checked.
        for (index in 0 until menu.size()) {
            val item = menu.getItem(index)
            item.setChecked(destinationId == item.itemId)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Adding the listener makes NavController report the current destination at once, if there
        // is one, so the chrome is refreshed on each start.
        this.navController.addOnDestinationChangedListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Paired with onStart so that the listener is never registered twice.
        navController.removeOnDestinationChangedListener(this)
    }
}
