package home.assets

/**
 * What a tile's holder is handed by its adapter: the carousel whose callback the tile's clicks go
 * to (AssetItemCallback for a home carousel, CollectionCarouselCallback for a pinned collection's
 * cards).
 */
interface AssetTileCallback
