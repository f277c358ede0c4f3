/*
 * Handles clicks on an asset tile: kind 0 is the overflow button, and any other kind is the tile
 * body. Both paths look up the carousel's callback through AssetsCarouselView.callbackOf on the
 * holder's AssetsCarouselTileCallback and do nothing if it is null. Otherwise they show the item
 * menu anchored on the clicked view, or launch the item in the carousel's section.
 */
package home.assets

import android.view.View
import com.salesforce.easdk.impl.ui.home.view.AnalyticsHomeAssetsCallback
import com.salesforce.easdk.impl.data.home.HomeListItem
import com.salesforce.easdk.impl.ui.home.carousel.AssetsCarouselView

class AssetTileClickListener(private val holder: AssetTileViewHolder, private val item: HomeListItem, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Overflow menu button of the tile
            0 -> {
                val view = v!!
                val tileCallback = holder.callback as AssetsCarouselTileCallback
                val launcher = AssetsCarouselView.callbackOf(tileCallback.carouselView)
                if (launcher != null) {
                    (launcher as AnalyticsHomeAssetsCallback).showItemMenu(view, item)
                }
            }
            // The tile itself
            else -> {
                // This is read at click time, so it is where the holder sits now, not where it was
                // bound.
                val position = holder.bindingAdapterPosition
                val tileCallback = holder.callback as AssetsCarouselTileCallback
                val carouselView = tileCallback.carouselView
                val launcher = AssetsCarouselView.callbackOf(carouselView)
                if (launcher != null) {
                    (launcher as AnalyticsHomeAssetsCallback).launchItem(carouselView.section, item, position)
                }
            }
        }
    }
}
