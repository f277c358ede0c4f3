package com.salesforce.easdk.impl.ui.collection

import app.assets2.AddAssetFragment
import app.assets2.AssetToggleHolder
import app.collection.add.SuccessResult
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.ui.collection.addasset.view.CollectionAddAssetDialogFragment
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.CollectionScreenTest

/** J16: assets ticked in the add dialog, opened inside a collection, are added to it on the stand-in with their counts. */
@RunWith(RobolectricTestRunner::class)
class CollectionAddAssetDialogFragmentTest : CollectionScreenTest() {

    @Test
    fun addsTheTickedAssetsWithTheirCounts() {
        // The stand-in's collection holds only "Sales Pipeline" here: "Sales by Region" is the one to add.
        (URL("http://127.0.0.1:${server.port()}/services/data/v64.0/analytics/collections/0kZA0000000001/items/0kYA0000000002")
            .openConnection() as HttpURLConnection).run { requestMethod = "DELETE"; responseCode }
        val host = openCollection("Sales Pipeline")
        click("Add")
        frameUntil { host.childFragmentManager.fragments.any { it is CollectionAddAssetDialogFragment } }
        val dialog = host.childFragmentManager.fragments.first { it is CollectionAddAssetDialogFragment }
        frameUntil { dialog.childFragmentManager.findFragmentById(R.id.fragment)?.view != null }
        val screen = dialog.childFragmentManager.findFragmentById(R.id.fragment) as AddAssetFragment
        val list = screen.requireBinding().recyclerView
        fun row(label: String) = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as AssetToggleHolder }
            .firstOrNull { screen.assetAdapter().getItemAt(it.position())?.asset?.title == label }

        // Tick a recent asset that the collection holds, then search and tick one that it doesn't.
        frameUntil { row("Sales Pipeline") != null }
        row("Sales Pipeline")!!.itemView.performClick()
        screen.requireBinding().searchView.setQuery("Region", false)
        frameUntil { row("Sales Pipeline") == null && row("Sales by Region") != null }
        row("Sales by Region")!!.itemView.performClick()
        frameUntil { screen.requireBinding().addButton.isEnabled }
        screen.requireBinding().addButton.performClick()

        frameUntil { items().contains("0FKA0000000005") && screen.viewModel().assets.value is SuccessResult }
        assertTrue(items(), items().contains("\"assetId\":\"0FKA0000000005\""))
        assertEquals(SuccessResult(1, 1), screen.viewModel().assets.value)
        assertEquals(host.getString(R.string.collection_add_success), ShadowToast.getTextOfLatestToast())
    }
}
