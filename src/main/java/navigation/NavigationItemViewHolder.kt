package navigation

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dashboard3.DashboardController as DashboardRouter
import app.tabs.TabWidget
import app.ui.binding.SingleTextBindingBase

class NavigationItemViewHolder(
        val binding: SingleTextBindingBase,
        val navigationWidgetListener: TabWidget
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    var searchText: String? = null

    override fun onClick(view: View) {
        // Null or blank search text makes the click do nothing.
        val text = searchText?.takeIf { it.isNotBlank() }
        text?.let {
            if (!TextUtils.isEmpty(it)) {
                navigationWidgetListener.beforeNavigation()
                // The source name is read before navigating, so it names the page being left. The
                // dashboard host must be a DashboardController, or the cast throws.
                val source = navigationWidgetListener.currentPageName()
                (navigationWidgetListener.dashboardHost as DashboardRouter).navigateToPage(it, source)
            }
        }
    }
}
