/*
 * Adapts the explorer's current-filter rows to a RecyclerView. Each row's SectionType ordinal is
 * its view type, and onCreateViewHolder turns that number back into a SectionType to choose a
 * header, body or placeholder holder.
 */
package app.explorer.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.collection.ui.CollectionUtils
import com.salesforce.easdk.R
import androidx.recyclerview.widget.RecyclerView

class FilterListAdapter(private val context: Context, val actionListener: FilterPanel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val header: HeaderItem = HeaderItem(context.getString(R.string.filter_panel_current_filters))
    /**
     * Starts with the header row, so a new adapter reports one item.
     */
    val items: MutableList<FilterItemRow> = mutableListOf(header)

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Out-of-range positions report the Empty type, which onCreateViewHolder answers with a
     * placeholder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (CollectionUtils.isValidIndex(position, items)) {
            items[position].itemType.ordinal
        } else {
            SectionType.Empty.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as FilterItemViewHolder
        // Binding goes through ItemBindTask, which indexes items at position; the range check
        // below keeps it from running for a missing row.
        val task = ItemBindTask(vh, position)
        if (CollectionUtils.isValidIndex(position, items)) {
            task.invoke(items)
        }
    }

    override fun onCreateViewHolder(container: ViewGroup, index: Int): RecyclerView.ViewHolder {
        // entries[index] is the inverse of the ordinal used in getItemViewType; for example,
        // Body's ordinal yields SectionType.Body.
        val type = SectionType.entries[index]
        return when (type) {
            SectionType.Header -> {
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(R.layout.filter_list_header_layout, container, false)
                HeaderViewHolder(view, this)
            }
            SectionType.Body -> {
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(R.layout.filter_list_body_layout, container, false)
                BodyViewHolder(view, this)
            }
            else -> {
                val view = TextView(context)
                PlaceholderViewHolder(view)
            }
        }
    }
}
