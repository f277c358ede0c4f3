package com.salesforce.easdk.impl.ui.collection

import app.assets2.AddAssetFragment
import app.assets2.AssetToggleHolder
import app.collection.add.SuccessResult
import com.salesforce.easdk.R
import androidx.compose.ui.semantics.SemanticsProperties
import com.salesforce.easdk.impl.ui.collection.addasset.view.CollectionAddAssetDialogFragment
import com.salesforce.easdk.impl.ui.collection.view.CollectionAssetsFragment
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.CollectionScreenTest

/** Assets ticked in the add dialog, opened inside a collection of the launched app, before and after a search, are added to it on the stand-in with their counts. */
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

        // Search and tick an asset that the collection doesn't hold, then clear the search and tick a recent one that it holds.
        frameUntil { row("Sales Pipeline") != null }
        screen.requireBinding().searchView.setQuery("Region", false)
        frameUntil { row("Sales Pipeline") == null && row("Sales by Region") != null }
        row("Sales by Region")!!.itemView.performClick()
        screen.requireBinding().searchView.setQuery("", false)
        frameUntil { row("Sales Pipeline") != null }
        row("Sales Pipeline")!!.itemView.performClick()
        frameUntil { screen.requireBinding().addButton.isEnabled }
        screen.requireBinding().addButton.performClick()

        frameUntil { items().contains("0FKA0000000005") && screen.viewModel().assets.value is SuccessResult }
        assertTrue(items(), items().contains("\"assetId\":\"0FKA0000000005\""))
        assertEquals(SuccessResult(1, 1), screen.viewModel().assets.value)
        assertEquals(host.getString(R.string.collection_add_success), ShadowToast.getTextOfLatestToast())
        // The dialog closes onto the collection, which shows both items and counts them.
        frameUntil { host.childFragmentManager.fragments.none { it is CollectionAddAssetDialogFragment } && nodes().any { it.says("Sales by Region") } }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is CollectionAssetsFragment)
        assertTrue(nodes().any { it.says("Sales Pipeline") })
        assertTrue(nodes().any { node -> node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().any { it.text.startsWith("2 items") } })
    }
}
