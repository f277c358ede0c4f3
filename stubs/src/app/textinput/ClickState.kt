// Stands in for material's ClearTextEndIconDelegate (package-private in the served material, so out
// of reach): the clear-text end icon of a text field; DashboardTask kind 2 shows it.
package app.textinput

import android.view.View

class ClickState(private val icon: View) {
    /** Shows the icon, or hides it. */
    fun refresh(show: Boolean) {
        icon.visibility = if (show) View.VISIBLE else View.GONE
    }
}
