/*
 * Holds a date preset binding so a RecyclerView row can reach its views.
 */
package app.datefilter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DatePresetBinding

class PresetViewHolder(@JvmField val binding: DatePresetBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        @JvmField
        val ZERO = 0
    }
}
