package tabconfig

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.salesforce.easdk.R

/**
 * Names the tabs of a panel's pager, picked by kind; kind 1 is the saved view panel, whose first
 * page lists the saved views and whose second creates one.
 */
class TabConfigLambda(private val host: Fragment, private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        if (kind == 1) {
            tab.text = host.getString(if (position == 0) R.string.tcrm_saved_view_tab_list else R.string.tcrm_saved_view_tab_create)
        }
    }
}
