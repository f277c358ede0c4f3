// Stands in for Material's NavigationMenuPresenter as the app's click listener reaches it: the
// served presenter keeps its menu and its adapter package-private. This one is the served presenter
// with those two reachable.
package app.navmenu

import android.content.Context
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import com.google.android.material.internal.NavigationMenuPresenter as MaterialNavigationMenuPresenter

open class NavigationMenuPresenter : MaterialNavigationMenuPresenter() {
    lateinit var menu: MenuBuilder

    /** The item list's update and checked-item state, kept by the served presenter. */
    inner class Adapter {
        var updateSuspended = false
            set(value) {
                field = value
                setUpdateSuspended(value)
            }

        fun setCheckedItem(item: MenuItemImpl) = this@NavigationMenuPresenter.setCheckedItem(item)
    }

    val adapter: Adapter = Adapter()

    override fun initForMenu(context: Context, menu: MenuBuilder) {
        super.initForMenu(context, menu)
        this.menu = menu
    }
}
