package app.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a grid (or of a list, with one column): horizontalSpacing between
 * columns and verticalSpacing between rows; with includeEdge the outer edges get the same gaps.
 * Columns are counted from the start side, so a right-to-left layout mirrors the gaps.
 */
class GridSpacingDecoration(
    context: Context,
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    private val rightToLeft = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        val start: Int
        val end: Int
        if (includeEdge) {
            start = horizontalSpacing - column * horizontalSpacing / spanCount
            end = (column + 1) * horizontalSpacing / spanCount
            outRect.top = if (position < spanCount) verticalSpacing else 0
            outRect.bottom = verticalSpacing
        } else {
            start = column * horizontalSpacing / spanCount
            end = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
            outRect.top = if (position >= spanCount) verticalSpacing else 0
        }
        outRect.left = if (rightToLeft) end else start
        outRect.right = if (rightToLeft) start else end
    }
}
