/*
 * Hosts the drawer screen and connects a single NavController to the toolbar, the bottom
 * navigation and the drawer. createContentView inflates the binding, and setContentView then
 * builds the navigation graph. The graph is built only when the controller has none yet, and its
 * start destination comes from an intent extra. eventHandler receives bus events only between
 * onResume and onPause, and a back press closes an open drawer before leaving the screen.
 */
package com.salesforce.wave.ui.home

import android.content.Intent
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import app.assets.CloseListener
import app.browse.BrowseLifecycleObserver
import app.databinding.DrawerActivityBinding
import app.eula.EulaGateActivity
import app.events2.EventBusHelper
import com.salesforce.wave.R
import sdk.bootstrap.AnalyticsSdk
import ui.nav.AvatarView
import ui.nav.MainEventHandler
import ui.nav.NavigationLazyFactory
import ui.nav.NavigationStateController

class MainActivity : EulaGateActivity(), CloseListener {

    /**
     * The first read of navController runs the factory, and the result is cast, so a value of
     * another type throws ClassCastException.
     */
    val navControllerLazy = lazy(NavigationLazyFactory(this, 0))
    val navController: NavController
        get() = navControllerLazy.value as NavController

    val navHeaderLazy = lazy(NavigationLazyFactory(this, 1))
    val navHeader: AvatarView
        get() = navHeaderLazy.value as AvatarView

    /**
     * Both setContentView uses read this one lazy value, so the toolbar and
     * NavigationStateController share the same AppBarConfiguration.
     */
    val appBarConfigLazy = lazy(NavigationLazyFactory(this, 2))

    lateinit var binding: DrawerActivityBinding

    val eventHandler = MainEventHandler(this)
    /**
     * Stays null until setContentView runs, and onBackPressed uses safe calls so that an earlier
     * back press falls through to super.
     */
    var navigationHelper: NavigationStateController? = null

    override fun createContentView(): View {
        binding = DrawerActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onBackPressed() {
        val openable = navigationHelper?.appBarConfiguration?.openableLayout
        // The comparison with true also covers a missing helper or a missing openable layout, and
        // either case falls through to the default back handling.
        if (openable?.isOpen == true) {
            navigationHelper?.appBarConfiguration?.openableLayout?.close()
        } else {
            super.onBackPressed()
        }
    }

    /** The assets pager asks to close: its destination is popped, or the activity ends with nothing under it. */
    override fun onBack() {
        if (!navController.popBackStack()) finish()
    }

    /** An action from the assets pager goes out on the SDK's bus, where [eventHandler] routes launch requests. */
    override fun onActionPerformed(action: Any?) {
        action?.let { AnalyticsSdk.getAnalytics().post(it) }
    }

    override fun onPause() {
        // Pairs with the register call in onResume, so eventHandler gets no bus events while the
        // activity is paused.
        EventBusHelper.unregister(AnalyticsSdk.getAnalytics(), eventHandler)
        super.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A deep link in a new intent is handed to the existing controller.
        navController.handleDeepLink(intent)
    }

    override fun onResume() {
        super.onResume()
        EventBusHelper.register(AnalyticsSdk.getAnalytics(), eventHandler)
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)

        // Reading graph throws IllegalStateException while no graph is set, so the graph is
        // inflated only when the controller has none.
        try {
            navController.graph
        } catch (e: IllegalStateException) {
            val navGraph = navController.navInflater.inflate(R.navigation.nav_graph)
            // This default start destination applies when the intent has no such extra.
            val initialDestination = intent.getIntExtra(KEY_INITIAL_DESTINATION, 2131362054)
            // Later reads of this intent no longer see the extra.
            intent.removeExtra(KEY_INITIAL_DESTINATION)
            navGraph.setStartDestination(initialDestination)
            navController.graph = navGraph
        }

        binding.navigationView.addHeaderView(navHeader)
        setSupportActionBar(binding.toolbar)
        NavigationUI.setupWithNavController(binding.toolbar, navController, appBarConfigLazy.value as AppBarConfiguration)
        binding.bottomNav.setupWithNavController(navController)
        navigationHelper = NavigationStateController(
            activity = this,
            appBarConfiguration = appBarConfigLazy.value as AppBarConfiguration,
            navigationView = binding.navigationView,
            navController = navController,
            bottomNavigationView = binding.bottomNav,
            toolbar = binding.toolbar
        )
        BrowseLifecycleObserver(
            lifecycle = lifecycle,
            navController = navController,
            browseDestIds = setOf(R.id.all_assets_rest, R.id.all_assets_graphql)
        )
    }

    companion object {
        /**
         * The intent extra key that setContentView reads and then removes.
         */
        val KEY_INITIAL_DESTINATION = "initial-destination"
    }
}
