// Stands in for material's DropdownMenuEndIconDelegate (package-private in the served material, so out
// of reach): the dropdown arrow of an exposed dropdown field; DashboardTask kind 3 checks the arrow
// while the field's popup shows.
package app.textinput

import android.widget.AutoCompleteTextView
import com.google.android.material.internal.CheckableImageButton

class SearchController(val autoCompleteView: AutoCompleteTextView, private val endIcon: CheckableImageButton) {
    /** The popup state last read, so a dismiss by the field's own touch is told from a click. */
    var wasPopupShowing: Boolean = false

    fun updatePopupState(showing: Boolean) {
        endIcon.isChecked = showing
    }
}
