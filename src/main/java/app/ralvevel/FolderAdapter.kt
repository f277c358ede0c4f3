package app.ralvevel

import explorer.ui.ClickDispatcher
import app.ui.binding.FolderItemBinding
import I1.d_2
import Z1.h1_2
import android.view.LayoutInflater
import android.view.ViewGroup
import callback.HolderCallback
import com.salesforce.easdk.impl.data.home.HomeFolder

class FolderAdapter(val onSelectFolder: RalveVelCallback) : h1_2<HomeFolder, FolderViewHolder>(
    DIFF_CALLBACK) {
    companion object {
        @JvmField
        val DIFF_CALLBACK = FolderDiffCallback(0)
    }

    /**
     * One HolderCallback is shared by every holder this adapter creates.
     */
    val viewHolderCallback = HolderCallback(this, 13)

    override fun f(holder: FolderViewHolder, position: Int) {
        // A position with no item binds nothing and keeps the holder's previous content.
        val item = p(position) ?: return
        holder.binding.folder = item
        // Mark the folder variable dirty before rebinding
        synchronized(holder.binding) {
            holder.binding.dirtyFlags = holder.binding.dirtyFlags or 1L
        }
        holder.binding.w(3)
        holder.binding.R()
        // The listener is set again on every bind, so it carries this position's item and not an
        // earlier one.
        holder.binding.d.setOnClickListener(
            ClickDispatcher(1, holder, item)
        )
    }

    override fun g(parent: ViewGroup, viewType: Int): FolderViewHolder {
        return FolderViewHolder(
            d_2.a(
                LayoutInflater.from(parent.context), 2131558613, parent, false
            ) as FolderItemBinding, viewHolderCallback
        )
    }
}
