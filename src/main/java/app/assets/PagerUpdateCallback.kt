/*
 * Reacts to two view-model streams of the pager fragment. With kind 0 it takes tab lists, pushes
 * them into the adapter, inflates a header sized to the tab count and restores the selected tab.
 * Otherwise it takes a search-mode flag and builds either an inline search panel or an action-bar
 * search view. The resulting controller is stored in fragment.listener, which the query hint and
 * query observers read later.
 */
package app.assets

import android.support.v4.media.session.a_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.salesforce.easdk.R
import tabs.BaseAssetsTab
import androidx.appcompat.app.AppCompatActivity
import app.pager.LensPanelController
import app.pager.PagerSpec
import com.google.android.material.tabs.TabLayout
import com.salesforce.easdk.impl.ui.browse.tabs.view.*

class PagerUpdateCallback(val fragment: AssetsPagerFragment,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?)
    {
        when (kind)
        {
            0 -> {
                // A null list is ignored entirely, leaving the adapter, header and selection
                // untouched.
                val newItems = value as List<BaseAssetsTab>?
                if (newItems != null) {
                    val obj = fragment.binding6.viewPager.adapter as AssetsPagerAdapter
                    // Setting data notifies the adapter before count is read, so tabCount reflects
                    // the new list.
                    obj.data = newItems
                    val tabCount = obj.count
                    val tabContainer = fragment.binding6.tabContainer
                    val viewStubProxy = tabContainer.stub
                    // Once the proxy has inflated, it no longer returns a stub, so a later list
                    // does not rebuild the header.
                    if (viewStubProxy != null) {
                        // Zero or one tab needs no header, so the stub is removed; two or three
                        // tabs get the tab layout, and four or more get the tab strip layout.
                        if (tabCount in 0..1) {
                            (viewStubProxy.parent as ViewGroup).removeView(viewStubProxy)
                        } else {
                            if (tabCount in 2..3) {
                                viewStubProxy.layoutResource = R.layout.assets_pager_header_tablayout
                                viewStubProxy.inflate()
                            } else {
                                viewStubProxy.layoutResource = R.layout.assets_pager_header_tabstrip
                                viewStubProxy.inflate()
                            }
                            // After inflation, root is the header view. Its tabs view, if present,
                            // is bound to the pager, and its scope view opens the scope picker.
                            val tabContainer2 = fragment.binding6.tabContainer
                            val view = tabContainer2.root
                            val tabLayout = view.findViewById<TabLayout>(R.id.tabs)
                            tabLayout?.setupWithViewPager(fragment.binding6.viewPager)
                            view.findViewById<View>(R.id.assets_pager_scope)?.setOnClickListener(ScopeClickListener(fragment, 0))
                        }
                    }
                    val newSelectedIndex = fragment.viewModel.selectedIndex
                    // Clamps the stored index to the last page: index 5 with 3 tabs gives 2, and
                    // an empty list gives 0.
                    val selectedIndex = minOf(newSelectedIndex, maxOf(obj.count - 1, 0))
                    when (selectedIndex)
                    {
                        // Asking for page 0 while it is already current may not report a page
                        // change, so the callback is called directly.
                        0 -> fragment.pageChangeCallback.onPageSelected(0)
                        else -> fragment.binding6.viewPager.setCurrentItem(selectedIndex, false)
                    }
                }
            }
            else -> {
                val isInSearchMode = value as Boolean
                if (isInSearchMode) {
                    val viewStubProxy = fragment.binding6.searchContainer.stub
                    if (viewStubProxy == null) {
                        // A missing stub, for example one already inflated by an earlier true
                        // value, is reported through a_2.v instead of thrown, and no new
                        // controller is created.
                        a_2.v(IllegalStateException("View stub is not in view hierarchy"), fragment, "setupInlineSearchView")
                    } else {
                        viewStubProxy.inflate()
                        val view = fragment.binding6.searchContainer.root
                        val panelQuery = view.findViewById<EditText>(R.id.panel_query)
                        val closeView = fragment.binding6.searchContainer.root.findViewById<ImageView>(R.id.close)
                        val listener = LensPanelController(panelQuery, closeView, fragment.observer)
                        fragment.listener = listener
                    }
                } else {
                    // Leaving inline mode removes the unused search stub from the layout before
                    // the action-bar search view is set up.
                    val rootViewModelProvider = fragment.binding6.searchContainer.stub
                    if (rootViewModelProvider != null) {
                        (rootViewModelProvider.parent as ViewGroup).removeView(rootViewModelProvider)
                    }
                    val context = fragment.activity as AppCompatActivity?
                    val actionBar = context?.supportActionBar
                    if (actionBar == null) {
                        val verb = IllegalStateException("Can not find action bar from activity")
                        a_2.v(verb, fragment, "setupActionBarSearchView")
                    } else {
                        // Custom display is turned off while the custom view is replaced and
                        // turned on again afterwards.
                        actionBar.setDisplayShowCustomEnabled(false)
                        val textView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.assets_view_search, null, false) as SearchView
                        actionBar.customView = textView
                        actionBar.setDisplayShowCustomEnabled(true)
                        // Copies the inflated view's existing params, which must be
                        // Toolbar.LayoutParams or the cast throws; only the gravity is then
                        // changed.
                        val toolbarLayoutParams = Toolbar.LayoutParams(textView.layoutParams as Toolbar.LayoutParams)
                        toolbarLayoutParams.gravity = 0x800005
                        textView.layoutParams = toolbarLayoutParams
                        val listener = PagerSpec(textView, fragment.observer)
                        fragment.listener = listener
                    }
                }
                // Both observers are registered in either branch and read fragment.listener when a
                // value arrives, so updates are skipped while no controller exists; a null query
                // is passed on as an empty string.
                fragment.viewModel.tabTitleLiveData.observe(fragment.viewLifecycleOwner, Observer { titleId ->
                    val listener = fragment.listener
                    if (listener != null && titleId != null) listener.setQueryHint(fragment.getString(titleId))
                })
                fragment.viewModel.searchQueryLiveData.observe(fragment.viewLifecycleOwner, Observer { searchQuery ->
                    val listener = fragment.listener
                    if (listener != null) listener.setQuery(
                        searchQuery ?: ""
                    )
                })
            }
        }
    }
}
