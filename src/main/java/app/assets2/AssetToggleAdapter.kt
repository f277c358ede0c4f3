package app.assets2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import app.assets.ToggleAssetCallback
import app.binding.BindingInflater
import app.collection.add.SelectableAsset
import explorer.ui.ClickDispatcher
import app.recycler.ClickCallback
import app.recycler.ClickListener
import app.ralvevel.FolderDiffCallback
import app.ui.binding.SelectableItemBinding
import app.ui.binding.SelectableItemBindingImpl
import app.widget.list.ListAdapterBase
import com.salesforce.easdk.impl.data.shared.AssetType

/**
 * Adapter listing selectable assets, each with a toggle.
 */
public class AssetToggleAdapter(
    public val toggleAsset: ToggleAssetCallback,
) : ListAdapterBase<SelectableAsset, ClickListener>(DIFF_CALLBACK) {
    /**
     * One callback instance is shared by every view holder this adapter creates.
     */
    public val clickCallback: ClickCallback = ClickCallback(this, 2)

    public override fun onBindViewHolder(viewHolder: ClickListener, position: Int): Unit {
        val holder = viewHolder as CustomViewHolder
        val item: SelectableAsset? = this.getItem(position) as SelectableAsset?
        if (item == null) {
            return
        }
        val binding: SelectableItemBindingImpl = holder.binding as SelectableItemBindingImpl
        binding.item = item
        // The dirty flag is updated under the binding's own lock before the rebind is requested.
        synchronized(binding) {
            binding.dirtyFlags = binding.dirtyFlags or 1L
        }
        binding.notifyPropertyChanged(5)
        binding.requestRebind()
        val checkBox: CheckBox = holder.binding.checkBox
        val checked: Boolean = checkBox.isChecked()
        val selected: Boolean = item.selected
        // Set only on a real change; jumping the drawables stops a recycled row from animating
        // into its state.
        if (checked != selected) {
            checkBox.setChecked(selected)
            checkBox.jumpDrawablesToCurrentState()
        }
        val icon: ImageView = holder.binding.icon
        val assetType: AssetType? = item.asset.assetType
        val iconRes: Int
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
                // Unknown or null types show the same icon as Dashboard and report an
                // UnsupportedOperationException rather than failing the bind.
                iconRes = 2131231185
                android.support.v4.media.session.a_2.v(UnsupportedOperationException("Unsupported asset type ${item.asset.assetType}"), holder, "AddAssetViewHolder::bind")
            }
        }
        icon.setImageResource(iconRes)
        holder.binding.rootView.setOnClickListener(ClickDispatcher(7, holder, item))
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClickListener {
        val h: ClickCallback = this.clickCallback
        val inflater: LayoutInflater = LayoutInflater.from(parent.getContext())
        // attachToParent is false because the RecyclerView adds the row itself.
        val binding: SelectableItemBinding = BindingInflater.inflate(inflater, 2131558666, parent, false) as SelectableItemBinding
        return CustomViewHolder(binding, h)
    }

    public companion object {
        public val DIFF_CALLBACK: FolderDiffCallback<SelectableAsset> = FolderDiffCallback(1)
    }
}
