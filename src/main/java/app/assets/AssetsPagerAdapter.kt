/*
 * Supplies one list fragment per tab descriptor to a view pager. Assigning data goes through the
 * observable delegate, which calls notifyDataSetChanged, so the page count, titles and new
 * fragments always follow the current list.
 */
package app.assets

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import tabs.BaseAssetsTab
import app.home.assets.HomeListFragment
import com.salesforce.easdk.impl.ui.browse.tabs.view.AssetsPagerFragment

class AssetsPagerAdapter(fragment: AssetsPagerFragment) : FragmentStatePagerAdapter(fragment.childFragmentManager) {
    val context = fragment.requireContext()
    /**
     * Kind 0 makes the delegate notify this adapter after every assignment, even when the new list
     * equals the old one.
     */
    val data2 = ObservedPropertyHandler(emptyList<BaseAssetsTab>(), this, 0)

    var data by data2

    override fun getCount(): Int = data.size

    override fun getPageTitle(position: Int): CharSequence = context.getString(data[position].titleId)

    override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        // Each page gets its descriptor serialized under "assets-description" in its arguments.
        bundle.putSerializable("assets-description", data[position])
        val fragment = HomeListFragment()
        fragment.arguments = bundle
        return fragment
    }
}
