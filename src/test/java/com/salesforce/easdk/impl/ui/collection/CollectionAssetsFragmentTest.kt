/*
 * Opens a collection through the shared CollectionScreenTest helpers and checks that the Compose
 * screen lists its items. It also checks that a dashboard card's image asks for the bitmap saved
 * in SnapshotCache beforehand. Then it removes one lens through that item's menu. The screen is
 * read through the semantics tree with nodes() and says(), waits go through frameUntil, and the
 * server's item list is read as text through items().
 */
package com.salesforce.easdk.impl.ui.collection

import android.graphics.Bitmap
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import coil.compose.AsyncImagePainter
import com.salesforce.easdk.impl.data.Dashboard
import com.salesforce.easdk.impl.ui.collection.view.CollectionAssetsFragment
import com.salesforce.wave.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import snapshot.SnapshotCache
import testing.CollectionScreenTest

/** A collection tapped in the list shows the stand-in's items (a dashboard's card requests its saved snapshot); the item menu's remove takes one out on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CollectionAssetsFragmentTest : CollectionScreenTest() {

    @Test
    fun showsTheItemsAndRemovesOne() {
        // The dashboard's saved snapshot is what its card's image requests.
        SnapshotCache.saveSnapshot(Dashboard(id = "0FKA0000000001"), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        val host = openCollection()
        val activity = host.requireActivity()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is CollectionAssetsFragment)
        assertTrue(nodes().any { it.says("Sales Pipeline") })
        // merged = false reads the unmerged tree, where the image node keeps its own Role instead
        // of being folded into the card's merged node.
        val image = nodes(merged = false).first { it.says("Sales Pipeline") && it.config.getOrNull(SemanticsProperties.Role) == Role.Image }
        // The painter is not exposed through semantics, so reflection reads the private painter
        // field of Coil's ContentPainterModifier to reach the request it sends.
        val painter = image.layoutInfo.getModifierInfo().map { it.modifier }.first { it.javaClass.simpleName == "ContentPainterModifier" }
            .let { m -> m.javaClass.getDeclaredField("painter").apply { isAccessible = true }.get(m) as AsyncImagePainter }
        assertEquals(SnapshotCache.findSnapshot("0FKA0000000001")!!, painter.request.data)

        // The lens's menu: remove from collection.
        nodes().first { it.says("Sales by Region") && SemanticsActions.OnClick in it.config }.children
            .first { it.says(activity.getString(R.string.collection_item_menu_open)) }.config[SemanticsActions.OnClick].action!!.invoke()
        // The menu's entries appear only after recomposition, so the test waits for the remove
        // entry before clicking it.
        frameUntil { nodes().any { it.says(activity.getString(R.string.collection_item_menu_remove)) } }
        click(activity.getString(R.string.collection_item_menu_remove))
        // Only item 0kYA0000000002 should leave the server's list while 0kYA0000000001 stays,
        // which shows that just the tapped lens's item was removed.
        frameUntil { !items().contains("0kYA0000000002") }
        assertFalse(items().contains("0kYA0000000002"))
        assertTrue(items().contains("0kYA0000000001"))
        // The server change and the screen update are separate, so the UI is waited on by itself.
        frameUntil { nodes().none { it.says("Sales by Region") } }
        assertFalse(nodes().any { it.says("Sales by Region") })
    }
}
