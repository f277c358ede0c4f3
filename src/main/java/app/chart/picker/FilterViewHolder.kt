package app.chart.picker

import com.salesforce.easdk.R

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ReportFilterFunction
import app.ui.binding.TextRowBindingBase

class FilterViewHolder(
    val binding: TextRowBindingBase,
    val onClickAction: ReportFilterFunction
) : RecyclerView.ViewHolder(binding.root) {
    //Lazy initialization of resolved colors
    val unlockedColor: Int by lazy {
        // Resolved on first use and cached for the holder's lifetime, so rebinding does not look
        // the colors up again.
        val context = binding.root.context
        ContextCompat.getColor(context, R.color.color_text_primary)
    }
    val lockedColor: Int by lazy {
        val context = binding.root.context
        ContextCompat.getColor(context, R.color.color_text_secondary)
    }

    /** The row's position in the adapter, or -1 while it is not bound. */
    fun currentPosition(): Int = bindingAdapterPosition
}
