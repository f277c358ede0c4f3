package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Checkable

/**
 * The drop-down list of an exposed menu field: shows [items] by their text and checks the row at
 * [selectedPosition], which the field's text watcher moves as the user picks another row.
 */
class SpinnerAdapter2(
    context: Context,
    val items: Array<out Any>,
    var selectedPosition: Int
) : ArrayAdapter<Any>(context, android.R.layout.simple_list_item_single_choice, items.toList()) {

    /** Checks the row of [selected]; a value not among [items] checks none. */
    constructor(context: Context, items: Array<out Any>, selected: Any?) : this(context, items, items.indexOf(selected))

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        (view as? Checkable)?.isChecked = position == selectedPosition
        return view
    }
}
