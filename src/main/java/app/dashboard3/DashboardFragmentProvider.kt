/*
 * Returns the wrapped DashboardFragment on each call; every index, listed or not, yields that same
 * instance.
 */
package app.dashboard3

import com.salesforce.easdk.impl.ui.dashboard.DashboardFragment

class DashboardFragmentProvider(val fragment: DashboardFragment, val index: Int) : () -> DashboardFragment {
    override fun invoke(): DashboardFragment {
        return when (index) {
            0 -> fragment
            1 -> fragment
            else -> fragment
        }
    }
}
