package home.assets

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CardListBinding
import com.salesforce.easdk.impl.data.home.CollectionAssetCluster
import e2.Q_2
import e2.q0_2

/**
 * fixedWidth goes to every holder; false makes each card fill the parent width.
 */
class CollectionsAdapter(private val fixedWidth: Boolean, private val assetClusters: List<CollectionAssetCluster>, private val callback: CollectionCarouselCallback) : Q_2() {
    override fun a(): Int {
        return assetClusters.size
    }

    /**
     * A position outside the cluster list leaves the holder unbound instead of throwing.
     */
    override fun f(holder: q0_2, position: Int) {
        (holder as CollectionViewHolder).bindViewHolder(assetClusters.getOrNull(position) ?: return)
    }

    override fun g(parent: ViewGroup, viewType: Int): q0_2 {
        val binding = I1.d_2.a(LayoutInflater.from(parent.context), 2131558667, parent, false) as CardListBinding
        return CollectionViewHolder(binding, callback, fixedWidth)
    }
}
