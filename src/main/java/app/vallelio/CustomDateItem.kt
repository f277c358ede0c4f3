package app.vallelio

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BadgeItemBindingImpl
import callback.GestureHolder

/** One asset row of the inter-app panel; [vhCallback] leads its click back to the adapter. */
internal class CustomDateItem(
    val binding: BadgeItemBindingImpl,
    val vhCallback: GestureHolder
) : RecyclerView.ViewHolder(binding.root)
