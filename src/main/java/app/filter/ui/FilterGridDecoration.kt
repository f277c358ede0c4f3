package app.filter.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The gap under each filter item in the filter panel's grid: the same spacing dimension that
 * FilterGridView adds to an item's height when it works out how many rows fit.
 */
class FilterGridDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = parent.resources.getDimensionPixelSize(2131166227)
    }
}
