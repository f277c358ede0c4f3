package com.salesforce.easdk.impl.ui.collection

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.collection.ui2.CollectionViewHolder
import app.ui.binding.CollectionItemBinding
import com.salesforce.easdk.impl.ui.collection.view.CollectionAssetsFragment
import com.salesforce.easdk.impl.ui.collection.view.CollectionsFragment
import com.salesforce.wave.R
import java.net.URL
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.StubSessionTest

/** J14: a collection tapped in the list shows the stand-in's items; the item menu's remove takes one out on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CollectionAssetsFragmentTest : StubSessionTest() {

    private fun items() =
        URL("http://127.0.0.1:${server.port()}/services/data/v64.0/analytics/collections/0kZA0000000001/items").readText()

    /** The merged semantics nodes of every Compose root in every window. */
    private fun nodes(): List<SemanticsNode> {
        fun roots(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        val windows = WindowManagerGlobal.getInstance()
        return windows.viewRootNames.flatMap { roots(windows.getRootView(it)) }.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    private fun SemanticsNode.says(text: String) =
        config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().any { it.text == text } ||
            config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }.orEmpty().contains(text)

    private fun click(text: String) = nodes().first { it.says(text) && SemanticsActions.OnClick in it.config }
        .config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun showsTheItemsAndRemovesOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        // The app's graph, entered at its collections tab.
        host.navController.graph = host.navController.navInflater.inflate(R.navigation.nav_graph).apply { setStartDestination(R.id.collectionsFragment) }
        frameUntil { host.childFragmentManager.primaryNavigationFragment?.view != null }
        val list = host.childFragmentManager.primaryNavigationFragment as CollectionsFragment
        frameUntil { list.binding.recyclerViewCollections.findViewHolderForAdapterPosition(0) != null }

        // Tap the collection's row.
        val row = list.binding.recyclerViewCollections.findViewHolderForAdapterPosition(0) as CollectionViewHolder
        (row.binding as CollectionItemBinding).countView.performClick()
        frameUntil { nodes().any { it.says("Sales by Region") } }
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
