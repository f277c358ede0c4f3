package app.settings

import android.view.View
import app.nav.PickerRowView
import app.table.ImageCellAdapter
import app.table.SelectableRowAdapter
import app.table.TextCellAdapter

/**
 * A row's or cell's tap at [position], by [kind]: 1 a picker row (its callback gets the row index);
 * 4 a cell of a table row (the table hears the row and the column); 5 a cell of an image-cell row
 * (the adapter's row); 6 a cell of a text-cell row (its cells form one row, row 0).
 */
class SettingsClickListener(private val position: Int, private val kind: Int, private val target: Any) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> (target as PickerRowView).callback.invoke(position)
            4 -> (target as SelectableRowAdapter).let { it.clickListener.onCellClicked(it.selectedPosition ?: 0, position) }
            5 -> (target as ImageCellAdapter).let { it.clickListener.onCellClicked(it.position, position) }
            6 -> (target as TextCellAdapter).clickListener.onCellClicked(0, position)
        }
    }
}
