package androidx.fragment.app

import androidx.activity.OnBackPressedCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.salesforce.easdk.impl.ui.dashboard.DashboardFragment

/**
 * The app's merged back-press callbacks under this name (not androidx's), enabled from the start.
 * Kind 2 is the dashboard's: an open global filter sheet is closed first; otherwise the callback
 * steps aside for that press, which goes on to the activity.
 */
class V_2(private val target: Any, private val kind: Int) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (kind) {
            2 -> {
                val fragment = target as DashboardFragment
                val sheet = fragment.bottomSheetState
                val behavior = sheet?.behavior
                if (behavior != null && behavior.state != BottomSheetBehavior.STATE_HIDDEN) {
                    sheet.reset()
                } else {
                    // Stepping aside for this one press lets the dispatcher hand it on.
                    isEnabled = false
                    fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                    isEnabled = true
                }
            }
        }
    }
}
