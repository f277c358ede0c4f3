package app.dashboard

import com.salesforce.easdk.impl.ui.dashboard.DashboardFragment

/** Shows a message on a dashboard screen; bit 2 of [defaults] leaves the snackbar flag at its default, off (a toast). */
object MessageHelper {
    @JvmStatic
    fun showMessage(fragment: DashboardFragment, message: String, defaults: Int) {
        fragment.showMessage(message, false)
    }
}
