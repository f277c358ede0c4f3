/*
 * Wires up the filter list RecyclerView found in root. It creates the FilterListAdapter for the
 * panel and attaches an ItemTouchHelper whose ColumnTouchHelperCallback works on that same
 * adapter. It also adds spacing between items, sized from item_padding.
 */
package app.explorer.filter

import com.salesforce.easdk.R

import android.view.View
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import decoration.ItemSpacingDecoration
import explorer.ui.ColumnTouchHelperCallback
import androidx.recyclerview.widget.ItemTouchHelper

class RecyclerSetup(root: ViewFlipper, actionListener: FilterPanel) {
    val adapter: FilterListAdapter

    init {
        val context = root.context
        // The cast fails if the recycler view id is missing or is not a RecyclerView.
        val recycler = root.findViewById<View>(R.id.recycler) as RecyclerView
        adapter = FilterListAdapter(context, actionListener)
        val callback = ColumnTouchHelperCallback(adapter)
        val touchHelper = ItemTouchHelper(callback)
        recycler.adapter = adapter
        touchHelper.attachToRecyclerView(recycler)

        val itemPadding = context.resources.getDimensionPixelSize(R.dimen.item_padding)
        // The padding is read in pixels from the dimension resource, so it scales with screen
        // density.
        recycler.addItemDecoration(ItemSpacingDecoration(itemPadding, 12))
    }
}
