/*
 * Runs one of four actions when a view's layout changes, chosen by kind, with payload and
 * container cast to what that action expects. Kinds 0 and 1 and the default remove the listener on
 * their first call, so they act once, after the view has a measured size. Kind 2, made by the
 * second constructor, stays attached and runs on every layout change.
 */
package home.assets

import android.net.Uri
import android.support.v4.media.session.a_2
import android.view.View
import android.view.ViewGroup
import app.widget.TileStyle
import com.salesforce.easdk.impl.data.home.CollectionAssetCluster
import com.salesforce.easdk.impl.network.ImageFetcher
import com.salesforce.easdk.impl.ui.dashboard.DashboardPageView
import com.salesforce.easdk.impl.ui.home.carousel.AssetClusterCarouselView
import j5.i_2
import ui.nav.AvatarView

class LayoutChangeListener(private val payload: Any, private val container: ViewGroup, private val kind: Int) : View.OnLayoutChangeListener {
    constructor(container: i_2, payload: View) : this(payload, container, 2)

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        when (kind) {
            0 -> {
                v.removeOnLayoutChangeListener(this)
                val clusters = payload as List<CollectionAssetCluster>
                val clustersSize = clusters.size
                container as AssetClusterCarouselView
                // A single cluster on a narrow carousel is stretched to the full width
                val narrowScreen: Boolean = clustersSize == 1 && a_2.B(container.context, container.width) < 440
                // fixedWidth is the negation, so only the single-cluster narrow case lets
                // CollectionViewHolder stretch the card to full width. For example, two clusters
                // always keep a fixed width.
                container.binding.assetClustersList.adapter = CollectionsAdapter(!narrowScreen, clusters, CollectionCarouselCallback(container))
            }
            1 -> {
                v.removeOnLayoutChangeListener(this)
                val uri = Uri.parse(payload as String)
                // The request uses the view's laid-out width and height, which is why the load
                // waits for a layout pass.
                ImageFetcher.load(uri).requestSize(v.width, v.height).into((container as AvatarView).imageListener)
            }
            2 -> {
                if ((payload as View).visibility == View.VISIBLE) (container as i_2).c(payload)
            }
            else -> {
                v.removeOnLayoutChangeListener(this)
                val style = payload as TileStyle
                val imageUrl = style.image?.qualifiedName
                if (imageUrl != null && imageUrl.isNotEmpty()) ImageFetcher.load(imageUrl).fitWith(style.fit).requestSize(v.width, v.height).into(container as DashboardPageView)
            }
        }
    }
}
