/*
 * Displays paged SelectableAsset rows, each bound through a data-binding layout with a checkbox
 * and an icon. Each bind stores the item on the binding, marks it dirty and rebinds it, and brings
 * the checkbox into line with the item's selected flag. It then picks an icon from the asset type
 * and attaches a new ClickDispatcher for the row. Every holder shares the one ClickCallback built
 * with the adapter, and diffing goes through the companion's DIFF_CALLBACK.
 */
package app.assets2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import app.assets.ToggleAssetCallback
import androidx.databinding.DataBindingUtil as BindingInflater
import app.collection.add.SelectableAsset
import explorer.ui.ClickDispatcher
import app.recycler.ClickCallback
import app.assets2.AssetToggleHolder as ClickListener
import app.ralvevel.FolderDiffCallback
import app.ui.binding.SelectableItemBinding
import app.ui.binding.SelectableItemBindingBase
import androidx.paging.PagingDataAdapter as ListAdapterBase
import com.salesforce.easdk.impl.data.shared.AssetType

/**
 * Adapter listing selectable assets, each with a toggle.
 */
public class AssetToggleAdapter(
    public val toggleAsset: ToggleAssetCallback,
) : ListAdapterBase<SelectableAsset, ClickListener>(DIFF_CALLBACK) {
    /**
     * One instance is created per adapter and handed to every holder that onCreateViewHolder
     * builds.
     */
    public val clickCallback: ClickCallback = ClickCallback(this, 2)

    public override fun onBindViewHolder(viewHolder: ClickListener, position: Int): Unit {
        val holder = viewHolder
        val item: SelectableAsset? = this.getItem(position)
        // A null item, such as a paging placeholder that has not loaded yet, returns early, so the
        // row keeps whatever it last showed.
        if (item == null) {
            return
        }
        val binding: SelectableItemBinding = holder.binding as SelectableItemBinding
        binding.item = item
        // The dirty bit is set under the binding's own lock before the property notification and
        // invalidateAll, so the pending rebind sees the new item.
        synchronized(binding) {
            binding.mDirtyFlags = binding.mDirtyFlags or 1L
        }
        binding.notifyPropertyChanged(5)
        // invalidateAll requests the rebind (requestRebind itself is protected).
        binding.invalidateAll()
        val checkBox: CheckBox = holder.binding.checkBox
        val checked: Boolean = checkBox.isChecked()
        val selected: Boolean = item.selected
        // setChecked runs only on a mismatch, and jumpDrawablesToCurrentState then skips the check
        // animation, so a recycled row does not visibly animate into its state.
        if (checked != selected) {
            checkBox.setChecked(selected)
            checkBox.jumpDrawablesToCurrentState()
        }
        val icon: ImageView = holder.binding.iconView
        val assetType: AssetType? = item.asset.assetType
        val iconRes: Int
        // A null or unlisted type falls back to the same resource as Dashboard. An
        // UnsupportedOperationException naming the type goes to a_2.v, and binding carries on.
        when (assetType) {
            AssetType.Lens -> {
                iconRes = 2131231191
            }
            AssetType.Dashboard -> {
                iconRes = 2131231185
            }
            AssetType.Report -> {
                iconRes = 2131231201
            }
            AssetType.LightningDashboard -> {
                iconRes = 2131231199
            }
            else -> {
                iconRes = 2131231185
                android.support.v4.media.session.a_2.v(UnsupportedOperationException("Unsupported asset type ${item.asset.assetType}"), holder, "AddAssetViewHolder::bind")
            }
        }
        icon.setImageResource(iconRes)
        // A new dispatcher is built on each bind, so a click always refers to the item bound last.
        holder.binding.root.setOnClickListener(ClickDispatcher(7, holder, item))
    }

    /** The asset shown at [position] (ClickDispatcher reads it on a click). */
    public fun getItemAt(position: Int): SelectableAsset? = getItem(position)

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClickListener {
        val h: ClickCallback = this.clickCallback
        val inflater: LayoutInflater = LayoutInflater.from(parent.getContext())
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding: SelectableItemBindingBase = BindingInflater.inflate(inflater, 2131558666, parent, false)
        return ClickListener(binding, h)
    }

    public companion object {
        /**
         * A single diff callback is shared by all adapter instances.
         */
        public val DIFF_CALLBACK: FolderDiffCallback<SelectableAsset> = FolderDiffCallback(1)
    }
}
