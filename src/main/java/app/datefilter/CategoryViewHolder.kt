package app.datefilter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextBinding3

/** Holder for a category heading of the date presets; the adapter sets its text. */
internal class CategoryViewHolder(
    val binding: SingleTextBinding3,
) : RecyclerView.ViewHolder(binding.root)
