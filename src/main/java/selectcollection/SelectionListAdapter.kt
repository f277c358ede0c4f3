/*
 * Shows paged PinnableLabelItem rows as checkable items and compares them with FolderDiffCallback.
 * Every holder receives the single viewHolderCallback. Binding sets the item, brings the checkbox
 * in line with item.pinned and installs a click dispatcher for that holder and item.
 */
package selectcollection

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.date.DispatchFunction
import app.ralvevel.FolderDiffCallback
import app.ui.binding.CheckableItemBinding
import callback.GestureHolder as h_2
import explorer.ui.ClickDispatcher
import widget.state.PinnableLabelItem

class SelectionListAdapter(
    val toggleCollection: DispatchFunction
) : PagingDataAdapter<PinnableLabelItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = FolderDiffCallback<PinnableLabelItem>(2)
    }

    val viewHolderCallback = h_2(this)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return CheckableViewHolder(
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                2131558677,
                parent,
                false
            ) as CheckableItemBinding, viewHolderCallback
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val checkableViewHolder = holder as CheckableViewHolder
        // getItem returns null for a placeholder slot that is not loaded yet, and binding stops
        // there.
        val item = getItem(position) ?: return
        checkableViewHolder.binding.item = item

        val checkBox = checkableViewHolder.binding.checkBox
        // The checkbox is set only when it differs, so rebinding an unchanged row leaves its
        // drawable state alone. A recycled holder that showed a pinned row and is now bound to an
        // unpinned one snaps straight to unchecked.
        if(checkBox.isChecked != item.pinned){
            // force to jump to final selection state (regardless of the animation or not)
            checkBox.isChecked = item.pinned
            checkBox.jumpDrawablesToCurrentState()
        }

        // The listener is replaced on every bind, so a recycled holder dispatches for the item it
        // shows now.
        checkableViewHolder.binding.root.setOnClickListener(ClickDispatcher(9, checkableViewHolder, item))
    }
}
