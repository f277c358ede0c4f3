package home.assets

/**
 * A value made later from the source it holds (ActionDispatcher's kind 28 computes it from the
 * [delegate], an app.assets.AssetSourceImpl).
 */
class AbstractFuture(val delegate: Any?)
