/*
 * Base view holder for filter rows. It finds ui_text_item once, throwing if it is absent, and
 * subclasses render each row in bind.
 */
package app.explorer.filter

import com.salesforce.easdk.R

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

abstract class FilterItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textView: TextView = itemView.findViewById<TextView>(R.id.ui_text_item)!!

    abstract fun bind(item: FilterItemRow)
}
