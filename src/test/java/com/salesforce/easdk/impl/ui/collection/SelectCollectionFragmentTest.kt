/*
 * Drives the launched app's Browse tab. It finds the row of a dashboard, opens the row's overflow
 * popup and picks Add to Collection. It ticks the first collection in the SelectCollectionFragment
 * sheet, confirms, then polls collection 0kZA0000000001's items for the dashboard's asset id.
 * rows(), row() and menuItem() are evaluated again on each frame, since rows are recycled and
 * popup windows come and go.
 */
package com.salesforce.easdk.impl.ui.collection

import android.view.View
import android.view.WindowManagerGlobal
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import app.home.assets.HomeListFragment
import app.home.assets.HomeListViewHolder
import com.salesforce.easdk.impl.ui.collection.selection.view.SelectCollectionFragment
import com.salesforce.wave.R
import com.salesforce.wave.ui.home.WaveAssetsPagerFragment
import java.net.URL
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tabs.AllAssetsTab
import testing.LaunchedAppTest

/** Add to Collection from a Browse row's menu; the collection ticked in the sheet gains the asset on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SelectCollectionFragmentTest : LaunchedAppTest() {

    /**
     * Reads the collection's item list as raw JSON on every call, so polling sees the server's
     * latest state.
     */
    private fun items() =
        URL("http://127.0.0.1:${server.port()}/services/data/v64.0/analytics/collections/0kZA0000000001/items").readText()

    @Test
    fun addsTheAssetToTheTickedCollection() {
        // Browse's row of a dashboard that is in no collection yet, and its menu's Add to Collection.
        val browse = tab(R.id.all_assets_rest) as WaveAssetsPagerFragment
        // Among Browse's pages, picks the one whose list config is AllAssetsTab; it yields null
        // until that page and its binding exist.
        fun rows() = browse.childFragmentManager.fragments.map { it as HomeListFragment }
            .firstOrNull { it.homeViewModel.listConfig is AllAssetsTab }?.binding?.recyclerView
        fun row(): View? = rows()?.let { r -> (0 until r.childCount).map { r.getChildAt(it) }.firstOrNull { shows(it, "Sales Bookings") } }
        // The decor view is laid out on each frame so the RecyclerView has attached children for
        // row() to search.
        frameUntil { layOut(main.get().window.decorView) && row() != null }
        (rows()!!.getChildViewHolder(row()!!) as HomeListViewHolder).binding.rightIcon.performClick()
        // The menu opens in its own popup window outside the activity's view tree, so every root
        // view registered with WindowManagerGlobal is searched for the text.
        val windows = WindowManagerGlobal.getInstance()
        fun menuItem() = windows.viewRootNames.firstNotNullOfOrNull { findText(windows.getRootView(it), "Add to Collection") }
        frameUntil { menuItem() != null }
        var item = menuItem()!!
        // The text sits inside the popup's list row, so this climbs until the row's parent is the
        // ListView, because performItemClick needs the row view and its index.
        while (item.parent !is ListView) item = item.parent as View
        (item.parent as ListView).let { it.performItemClick(item, it.indexOfChild(item), 0) }
        // The sheet is added to the child fragment manager of Browse's parent, not to Browse
        // itself.
        val host = browse.parentFragment!!
        frameUntil { host.childFragmentManager.fragments.any { it is SelectCollectionFragment && it.view != null } }
        val fragment = host.childFragmentManager.fragments.first { it is SelectCollectionFragment } as SelectCollectionFragment
        val list = fragment.binding.recyclerView
        // Position 0 is the first collection listed, which the test expects to be 0kZA0000000001.
        frameUntil { list.findViewHolderForAdapterPosition(0) != null }

        // The sheet's Add and Cancel show while it waits for a tick.
        assertTrue(fragment.binding.primaryButton.isShown && fragment.binding.secondaryButton.isShown)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Add becomes enabled only once a collection is ticked, so the test waits for it before
        // clicking.
        frameUntil { fragment.binding.primaryButton.isEnabled }
        fragment.binding.primaryButton.performClick()
        frameUntil { items().contains("0FKA0000000002") }
        assertTrue(items(), items().contains("\"assetId\":\"0FKA0000000002\""))
    }
}
