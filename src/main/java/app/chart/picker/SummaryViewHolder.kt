/*
 * Holds one summary row's TextBindingBase for SummaryAdapter to fill.
 */
package app.chart.picker

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextBindingBase

class SummaryViewHolder(val binding: TextBindingBase) : RecyclerView.ViewHolder(binding.root)
