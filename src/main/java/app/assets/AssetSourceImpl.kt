package app.assets

/** A source that computes its value when asked (the delegate of a home.assets.AbstractFuture). */
fun interface AssetSourceImpl {
    fun compute(): Any?
}
