package testing

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.navigation.fragment.NavHostFragment
import app.collection.ui2.CollectionViewHolder
import app.ui.binding.CollectionItemBinding
import com.salesforce.easdk.impl.ui.collection.view.CollectionsFragment
import com.salesforce.wave.R
import java.net.URL

/** The collection screens as the launched app opens them: its collections tab, a collection tapped, its Compose content. */
abstract class CollectionScreenTest : LaunchedAppTest() {

    /** The stand-in's items of the collection "Weekly review". */
    protected fun items() =
        URL("http://127.0.0.1:${server.port()}/services/data/v64.0/analytics/collections/0kZA0000000001/items").readText()

    /** The semantics nodes (merged unless [merged] is false) of every Compose root in every window. */
    protected fun nodes(merged: Boolean = true): List<SemanticsNode> {
        fun roots(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        val windows = WindowManagerGlobal.getInstance()
        return windows.viewRootNames.flatMap { roots(windows.getRootView(it)) }.flatMap { it.semanticsOwner.getAllSemanticsNodes(merged) }
    }

    protected fun SemanticsNode.says(text: String) =
        config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().any { it.text == text } ||
            config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }.orEmpty().contains(text)

    protected fun click(text: String) = nodes().first { it.says(text) && SemanticsActions.OnClick in it.config }
        .config[SemanticsActions.OnClick].action!!.invoke()

    /** The launched app's collections tab tapped, and the first collection's row tapped until [shown] shows. */
    protected fun openCollection(shown: String = "Sales by Region"): NavHostFragment {
        val list = tab(R.id.collectionsFragment) as CollectionsFragment
        val host = list.parentFragment as NavHostFragment
        frameUntil { list.binding.recyclerViewCollections.findViewHolderForAdapterPosition(0) != null }

        val row = list.binding.recyclerViewCollections.findViewHolderForAdapterPosition(0) as CollectionViewHolder
        (row.binding as CollectionItemBinding).countView.performClick()
        frameUntil { nodes().any { it.says(shown) } }
        return host
    }
}
