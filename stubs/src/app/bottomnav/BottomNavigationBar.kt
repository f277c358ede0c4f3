// Stands in for Material's NavigationBarMenuView as the app's click listener reaches it: the
// served view keeps its menu (protected) and its presenter (private). This one is the served view
// with those two reachable.
package app.bottomnav

import android.content.Context
import androidx.appcompat.view.menu.MenuBuilder
import com.google.android.material.navigation.NavigationBarMenuView
import com.google.android.material.navigation.NavigationBarPresenter

abstract class BottomNavigationBar(context: Context) : NavigationBarMenuView(context) {
    var presenter: NavigationBarPresenter? = null
        private set

    public override fun getMenu(): MenuBuilder = super.getMenu()!!

    override fun setPresenter(presenter: NavigationBarPresenter) {
        super.setPresenter(presenter)
        this.presenter = presenter
    }
}
