/*
 * Holds an ImageTextBinding4 and uses its root as the row view.
 */
package app.datefilter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextBinding4

internal class DateOptionViewHolder(
    val binding: ImageTextBinding4,
) : RecyclerView.ViewHolder(binding.root)
