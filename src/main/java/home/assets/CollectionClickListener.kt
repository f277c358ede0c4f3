/*
 * Handles clicks on a pinned collection card. Kind 0, used for the card container, and other
 * kinds, used for the error card, both ask the fragment's view model to load the cluster's
 * collection by id. That view model is reached through the carousel's HomeItemLauncher callback.
 * When the carousel view has no callback, the click does nothing.
 */
package home.assets

import android.view.View
import app.callbacks.HomeItemLauncher
import com.salesforce.easdk.impl.data.home.CollectionAssetCluster

class CollectionClickListener(private val holder: CollectionViewHolder, private val cluster: CollectionAssetCluster, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                holder.callback.carouselView.callback?.let { cb ->
                    val collectionId = cluster.collectionId
                    (cb as HomeItemLauncher).fragment.getViewModel().loadPinnedCollection(collectionId)
                }
            }
            else -> {
                holder.callback.carouselView.callback?.let { cb ->
                    val collectionId = cluster.collectionId
                    (cb as HomeItemLauncher).fragment.getViewModel().loadPinnedCollection(collectionId)
                }
            }
        }
    }
}
