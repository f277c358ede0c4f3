package home.assets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.asset.ui.SnapshotDescription
import app.callbacks.HomeSection
import app.ui.binding.AssetTileBinding
import com.salesforce.easdk.impl.data.home.HomeAsset
import com.salesforce.easdk.impl.ui.base.EAAssetTileView

/**
 * Lists the assets of a pinned collection inside its card, as asset tiles like the home
 * carousels': a tile opens its asset, and its overflow button its menu, through the carousel's
 * callback, for [section].
 */
class NestedAssetsAdapter(
    private val items: List<HomeAsset>,
    private val section: HomeSection,
    private val callback: CollectionCarouselCallback,
) : RecyclerView.Adapter<AssetTileViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetTileViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), 2131558663, parent, false) as AssetTileBinding
        return AssetTileViewHolder(binding, callback)
    }

    override fun onBindViewHolder(holder: AssetTileViewHolder, position: Int) {
        val item = items[position]
        val view = holder.tileView.value as EAAssetTileView
        view.bindItem(SnapshotDescription(item.assetId, null, item.assetType))
        view.labelView.text = item.title
        view.overflowMenuButton.visibility = View.VISIBLE
        // The carousel's callback is read on each click: the carousel may have none by then.
        view.overflowMenuButton.setOnClickListener { anchor ->
            callback.carouselView.callback?.showItemMenu(anchor, item)
        }
        view.setOnClickListener {
            callback.carouselView.callback?.launchItem(section, item, holder.bindingAdapterPosition)
        }
    }
}
