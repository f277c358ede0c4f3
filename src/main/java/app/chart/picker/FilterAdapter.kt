/*
 * Binds a FilterListEvent into rows built from TextRowBindingBase and held by FilterViewHolder.
 * The list starts empty and is replaced from outside, as ApplyFiltersCoroutine does before
 * dispatching a diff. Reference filters render locked and take no clicks; the rest forward the
 * filter and the row's live position to onClickAction.
 */
package app.chart.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ReportFilterFunction
import app.filter.FilterListEvent
import app.ui.binding.TextRowBindingBase
import kotlinx.coroutines.Job

/**
 * Filter Adapter that is used to show filters in a list
 */
class FilterAdapter(
    val viewLifecycleScope: LifecycleCoroutineScope,
    val onClickAction: ReportFilterFunction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so getItemCount is 0 until a real list is assigned.
     */
    var filters: FilterListEvent = FilterListEvent(emptyList<Any?>())
    var loadJob: Job? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val filtersItemRowBinding: TextRowBindingBase = TextRowBindingBase.inflate(inflater, null, false)

        return FilterViewHolder(filtersItemRowBinding, onClickAction)
    }

    override fun getItemCount(): Int = filters.count

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FilterViewHolder
        val filter = filters.items[position]

        // A title heads each run of number filters: for isNumber values [false, true, true, false,
        // true] it shows at positions 1 and 4 only.
        val showTitle = filters.items[position].isNumber && (position == 0 || !filters.items[position - 1].isNumber)
        holder.binding.externalFilterTitle.isVisible = showTitle

        holder.binding.detailText.text = filter.label
        holder.binding.valueText.text = filter.runtimeLabel.trim()
        if (filter.isReference) {
            holder.binding.lockIcon.visibility = View.VISIBLE
            holder.binding.valueText.setTextColor(holder.lockedColor)
            holder.itemView.isClickable = false
        } else {
            holder.binding.lockIcon.visibility = View.GONE
            holder.binding.valueText.setTextColor(holder.unlockedColor)
            // The position is read at click time, so it can differ from the bind position after
            // moves, or be -1 once the row is unbound.
            holder.itemView.setOnClickListener {
                holder.onClickAction.invoke(filter, holder.currentPosition())
            }
        }
    }
}
