/*
 * Holds a date selector binding so a RecyclerView row can reach its views.
 */
package app.datefilter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DateSelectorBinding

class AbsoluteViewHolder(@JvmField val binding: DateSelectorBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        @JvmField
        val ZERO = 0
    }
}
