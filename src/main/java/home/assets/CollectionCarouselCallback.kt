package home.assets

import com.salesforce.easdk.impl.ui.home.carousel.AssetClusterCarouselView

/**
 * Ties a pinned collection carousel's cards, and the tiles inside them, to the carousel, whose
 * callback opens the collection or the item.
 */
class CollectionCarouselCallback(val carouselView: AssetClusterCarouselView) : AssetTileCallback
