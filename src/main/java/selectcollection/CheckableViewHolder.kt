package selectcollection

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CheckableItemBinding

/** One collection row of the select-collection list: its check box binding and the adapter's shared callback. */
class CheckableViewHolder(val binding: CheckableItemBinding, val callback: Any) : RecyclerView.ViewHolder(binding.root)
