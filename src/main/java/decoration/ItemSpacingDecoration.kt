package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacing] pixels on the sides of each item that [sides] names: 1 left, 2 right, 4 top,
 * 8 bottom (12 spaces the rows of a vertical list apart).
 */
class ItemSpacingDecoration(private val spacing: Int, private val sides: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(
            if (sides and 1 != 0) spacing else 0,
            if (sides and 4 != 0) spacing else 0,
            if (sides and 2 != 0) spacing else 0,
            if (sides and 8 != 0) spacing else 0
        )
    }
}
