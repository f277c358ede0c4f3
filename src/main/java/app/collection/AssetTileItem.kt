package app.collection

import android.view.View

/** An asset tile as the tile's description reads it: the tile's [view]. */
interface AssetTileItem {
    val view: View
}
