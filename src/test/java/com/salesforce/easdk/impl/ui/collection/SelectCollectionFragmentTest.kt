package com.salesforce.easdk.impl.ui.collection

import androidx.appcompat.app.AppCompatActivity
import com.salesforce.easdk.impl.data.shared.AssetType
import com.salesforce.easdk.impl.ui.collection.selection.view.SelectCollectionFragment
import java.net.URL
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import selectcollection.SelectCollectionFragmentArgs
import testing.StubSessionTest

/** J17: the collection ticked in the checklist gains the asset on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SelectCollectionFragmentTest : StubSessionTest() {

    private fun items() =
        URL("http://127.0.0.1:${server.port()}/services/data/v64.0/analytics/collections/0kZA0000000001/items").readText()

    @Test
    fun addsTheAssetToTheTickedCollection() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SelectCollectionFragment()
        // As a collection item's menu opens it, for an asset that is in no collection yet.
        fragment.arguments = SelectCollectionFragmentArgs("0FKA0000000002", AssetType.Dashboard).toBundle()
        fragment.showNow(activity.supportFragmentManager, "select")
        val list = fragment.binding.recyclerView
        frameUntil { list.findViewHolderForAdapterPosition(0) != null }

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        frameUntil { fragment.binding.primaryButton.isEnabled }
        fragment.binding.primaryButton.performClick()
        frameUntil { items().contains("0FKA0000000002") }
        assertTrue(items(), items().contains("\"assetId\":\"0FKA0000000002\""))
    }
}
