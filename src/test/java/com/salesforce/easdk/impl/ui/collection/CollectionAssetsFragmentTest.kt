package com.salesforce.easdk.impl.ui.collection

import androidx.compose.ui.semantics.SemanticsActions
import com.salesforce.easdk.impl.ui.collection.view.CollectionAssetsFragment
import com.salesforce.wave.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.CollectionScreenTest

/** J14: a collection tapped in the list shows the stand-in's items; the item menu's remove takes one out on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CollectionAssetsFragmentTest : CollectionScreenTest() {

    @Test
    fun showsTheItemsAndRemovesOne() {
        val host = openCollection()
        val activity = host.requireActivity()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is CollectionAssetsFragment)
        assertTrue(nodes().any { it.says("Sales Pipeline") })

        // The lens's menu: remove from collection.
        nodes().first { it.says("Sales by Region") && SemanticsActions.OnClick in it.config }.children
            .first { it.says(activity.getString(R.string.collection_item_menu_open)) }.config[SemanticsActions.OnClick].action!!.invoke()
        frameUntil { nodes().any { it.says(activity.getString(R.string.collection_item_menu_remove)) } }
        click(activity.getString(R.string.collection_item_menu_remove))
        frameUntil { !items().contains("0kYA0000000002") }
        assertFalse(items().contains("0kYA0000000002"))
        assertTrue(items().contains("0kYA0000000001"))
        frameUntil { nodes().none { it.says("Sales by Region") } }
        assertFalse(nodes().any { it.says("Sales by Region") })
    }
}
