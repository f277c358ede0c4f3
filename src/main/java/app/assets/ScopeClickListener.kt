/*
 * Click handler for the pager header. Kind 0 opens the scope picker dialog, and any other kind
 * closes the current search controller.
 */
package app.assets

import android.view.View
import app.assets.ui.AssetsScopeFragment
import com.salesforce.easdk.impl.ui.browse.tabs.view.AssetsPagerFragment

class ScopeClickListener(val fragment: AssetsPagerFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind)
        {
            0 -> {
                val scopes = AssetsScopeFragment.SCOPES
                val childFragmentManager = fragment.childFragmentManager
                // The tag lookup keeps repeated taps from stacking a second dialog while one is
                // already attached.
                if (childFragmentManager.findFragmentByTag("BrowseScopeFragment") == null) {
                    AssetsScopeFragment().show(childFragmentManager, "BrowseScopeFragment")
                }
            }
            else -> {
                // With no search controller set yet, the click does nothing.
                val listener2 = fragment.listener
                if (listener2 != null) {
                    listener2.close()
                }
            }
        }
    }
}
