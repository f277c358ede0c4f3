/*
 * Feeds a fixed list of collection clusters to CollectionViewHolder, one card per cluster. Every
 * holder gets the same fixedWidth flag and CollectionCarouselCallback, and binding is handed
 * entirely to bindViewHolder.
 */
package home.assets

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CardListBinding
import com.salesforce.easdk.impl.data.home.CollectionAssetCluster
import androidx.recyclerview.widget.RecyclerView

class CollectionsAdapter(private val fixedWidth: Boolean, private val assetClusters: List<CollectionAssetCluster>, private val callback: CollectionCarouselCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return assetClusters.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CollectionViewHolder).bindViewHolder(assetClusters.getOrNull(position) ?: return)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = androidx.databinding.DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(LayoutInflater.from(parent.context), 2131558667, parent, false) as CardListBinding
        return CollectionViewHolder(binding, callback, fixedWidth)
    }
}
