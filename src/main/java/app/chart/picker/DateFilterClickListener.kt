package app.chart.picker

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * The header icons of an OA report filter screen. Kind 0 (primary) goes back to the previous
 * screen of the filter panel; any other kind (secondary) closes the panel, the nearest dialog that
 * holds the screen.
 */
class DateFilterClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> NavHostFragment.findNavController(fragment).navigateUp()
            else -> {
                var parent = fragment.parentFragment
                while (parent != null && parent !is DialogFragment) {
                    parent = parent.parentFragment
                }
                (parent as DialogFragment?)?.dismiss()
            }
        }
    }
}

/** The dimension filter screen's header icons, which act as the date filter screen's do. */
typealias DimensionClickListener = DateFilterClickListener
