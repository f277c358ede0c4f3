/*
 * Base FrameLayout for table cells. Subclasses supply the content container, the optional borders
 * and bind. applyMetadata gives the cell its size and the container its padding, and it colors the
 * background and borders. The selected state replaces the metadata background with a theme color.
 */
package app.table.cell

import android.content.Context
import android.support.v4.media.session.a_2
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.R
import com.salesforce.easdk.impl.data.table.Cell
import com.salesforce.easdk.impl.data.table.CellMetaData

abstract class TableCellView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    abstract val contentContainer: View
    abstract val rightBorder: View?
    abstract val topBorder: View?
    private val backgroundColorLazy: Lazy<Int> =
        lazy { ContextCompat.getColor(context, R.color.table_cell_selected_background) }

    private fun getSelectedBackgroundColor(): Int {
        return backgroundColorLazy.value
    }

    fun applyMetadata(metadata: CellMetaData, isSelected: Boolean) {
        // layoutParams must already be set, because a null value fails this cast.
        val params = layoutParams as ViewGroup.LayoutParams
        val width: Int = metadata.width
        params.width = a_2.i(getContext(), width)
        val height: Int = metadata.height
        params.height = a_2.i(getContext(), height)
        // The params are assigned back so the new size takes effect on the view.
        layoutParams = params
        val vPadding = a_2.i(getContext(), metadata.verticalPadding)
        val hPadding = a_2.i(getContext(), metadata.horizontalPadding)
        contentContainer.setPadding(hPadding, vPadding, hPadding, vPadding)
        if (isSelected) {
            setBackgroundColor(getSelectedBackgroundColor())
        } else {
            setBackgroundColor(metadata.backgroundColor)
        }
        // A subclass without borders returns null, and coloring is then skipped.
        topBorder?.setBackgroundColor(metadata.topBorderColor)
        rightBorder?.setBackgroundColor(metadata.rightBorderColor)
    }

    abstract fun bind(cell: Cell<*>)
}
