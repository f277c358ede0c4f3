package app.ralvevel

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FolderItemBinding
import callback.HolderCallback

/** One folder row of the lens save-as folder picker. */
class FolderViewHolder(
    val binding: FolderItemBinding,
    val callback: HolderCallback
) : RecyclerView.ViewHolder(binding.root)
