/*
 * Builds a fresh object on each call, chosen by index. Indices 0 to 2 give a
 * DashboardViewModelFactory over the fragment's arguments. Any other index gives an
 * ApiErrorMessageMapper for its context.
 */
package app.dashboard3

import app.errors.ApiErrorMessageMapper
import com.salesforce.easdk.impl.ui.dashboard.DashboardFragment

class DashboardArgsFactory(val fragment: DashboardFragment, val index: Int) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> DashboardViewModelFactory(fragment.requireArguments())
            1 -> DashboardViewModelFactory(fragment.requireArguments())
            2 -> DashboardViewModelFactory(fragment.requireArguments())
            else -> ApiErrorMessageMapper(fragment.requireContext())
        }
    }
}
