package app.datefilter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextBinding4

/** Holder for the custom range row; the adapter sets its label, color, icon and click listener. */
internal class CustomViewHolder(
    val binding: ImageTextBinding4,
) : RecyclerView.ViewHolder(binding.root)
