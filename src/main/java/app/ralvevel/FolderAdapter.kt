/*
 * Shows a paged list of HomeFolder rows in a RecyclerView. Each row is inflated through data
 * binding, bound to its folder and given a click listener built from the holder and the item.
 * FolderDiffCallback in its HomeFolder mode decides which rows changed between pages.
 */
package app.ralvevel

import explorer.ui.ClickDispatcher
import app.ui.binding.FolderItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import callback.HolderCallback
import com.salesforce.easdk.impl.data.home.HomeFolder

class FolderAdapter(val onSelectFolder: (HomeFolder) -> Unit) : PagingDataAdapter<HomeFolder, FolderViewHolder>(
    DIFF_CALLBACK) {
    companion object {
        @JvmField
        val DIFF_CALLBACK = FolderDiffCallback<HomeFolder>(0)
    }

    val viewHolderCallback = HolderCallback(this, 13)

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        // getItem can return null for a placeholder that has not loaded yet; such a row is left
        // unbound and gets no click listener.
        val item = getItem(position) ?: return
        holder.binding.setFolder(item)
        holder.binding.root.setOnClickListener(
            ClickDispatcher(1, holder, item)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        return FolderViewHolder(
            DataBindingUtil.inflate<FolderItemBinding>(
                LayoutInflater.from(parent.context), 2131558613, parent, false
            ) as FolderItemBinding, viewHolderCallback
        )
    }
}
