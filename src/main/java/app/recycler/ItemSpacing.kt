package app.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps of [spacing] pixels between a list's items along its orientation, [sideSpacing] on both
 * sides across it, and a gap before the first item and after the last one when asked.
 */
class ItemSpacing(
    private val spacing: Int,
    private val sideSpacing: Int,
    private val spaceBeforeFirst: Boolean,
    private val spaceAfterLast: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val before = if (position > 0 || spaceBeforeFirst) spacing else 0
        val after = if (position == last && spaceAfterLast) spacing else 0
        if ((parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) {
            outRect.set(before, sideSpacing, after, sideSpacing)
        } else {
            outRect.set(sideSpacing, before, sideSpacing, after)
        }
    }
}
