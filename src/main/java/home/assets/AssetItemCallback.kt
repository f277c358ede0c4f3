package home.assets

import com.salesforce.easdk.impl.ui.home.carousel.AssetsCarouselView

/** Ties a home carousel's tiles to the carousel, whose callback and section their clicks use. */
class AssetItemCallback(val carouselView: AssetsCarouselView) : AssetTileCallback

/** The name under which the tile click listener reads the same callback. */
typealias AssetsCarouselTileCallback = AssetItemCallback
