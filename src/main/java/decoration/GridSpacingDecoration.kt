package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a grid of [spanCount] columns (a list is one column):
 * [horizontalSpacing] between columns, [verticalSpacing] between rows, and with [includeEdge]
 * the same gaps around the grid's outer edges. Right-to-left layouts mirror the columns.
 */
class GridSpacingDecoration(
    private val context: Context,
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        var left: Int
        var right: Int
        if (includeEdge) {
            left = horizontalSpacing - column * horizontalSpacing / spanCount
            right = (column + 1) * horizontalSpacing / spanCount
            if (position < spanCount) outRect.top = verticalSpacing
            outRect.bottom = verticalSpacing
        } else {
            left = column * horizontalSpacing / spanCount
            right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
            if (position >= spanCount) outRect.top = verticalSpacing
        }
        if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            left = right.also { right = left }
        }
        outRect.left = left
        outRect.right = right
    }
}
