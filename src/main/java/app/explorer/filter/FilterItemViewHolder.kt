package app.explorer.filter

import android.view.View
import android.widget.TextView
import recycler.RecyclerViewHolder

abstract class FilterItemViewHolder(itemView: View) : RecyclerViewHolder(itemView) {
    /**
     * Every inflated layout must contain R.id.ui_text_item. A missing view throws at construction.
     */
    val textView: TextView = itemView.findViewById<TextView>(R.id.ui_text_item)

    abstract fun bind(item: FilterItemRow)
}
