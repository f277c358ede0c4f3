package app.datefilter

import android.view.MenuItem
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.navigation.ui.NavigationUI
import app.scripting.V8Runtime
import app.widget.image.ImageWidgetView
import com.salesforce.easdk.impl.util.ViewCallback
import com.google.android.material.navigation.NavigationView
import ui.nav.NavigationStateController
import scripting.MeasureValuePresenter

/**
 * Work that a [target] hands to a runtime's thread, by [kind]: 12 releases a V8Runtime that is no
 * longer used, its tracked handles first, then the runtime; 3 is the drawer's item listener
 * (target: NavigationStateController); 29 a dashboard page's scroll listener (target: the page's
 * widget host); 17 an image widget's view once it is laid out (target: ImageWidgetView).
 */
class CallbackDispatcher(private val target: Any, private val kind: Int) : MeasureValuePresenter,
    NavigationView.OnNavigationItemSelectedListener, NestedScrollView.OnScrollChangeListener, ViewCallback {

    /** Kind 3: navigates to the item's destination and closes the drawer when it did. */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val controller = target as NavigationStateController
        val handled = NavigationUI.onNavDestinationSelected(item, controller.navController)
        if (handled) {
            controller.drawerLayout?.closeDrawer(controller.navigationView)
        }
        return handled
    }

    /** Kind 29: the page scrolls by itself; its host keeps no scroll position. */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    }

    /** Kind 17: the image view is laid out, so its image is loaded at the view's size. */
    override fun onView(v: View) {
        (target as ImageWidgetView).loadImageAtSize()
    }

    override fun execute(runtime: V8Runtime) {
        val released = target as V8Runtime
        val memory = released.memory
        if (!memory.b) {
            memory.e.toList().forEach { it.close() }
            memory.e.clear()
            memory.b = true
        }
        released.v8.close()
    }
}
