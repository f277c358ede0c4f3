/*
 * Holds an asset tile binding together with the callback its click listeners use, and creates
 * tileView only on first access.
 */
package home.assets

import app.datefilter.DispatchLambda
import app.ui.binding.AssetTileBinding
import androidx.recyclerview.widget.RecyclerView

class AssetTileViewHolder(val binding: AssetTileBinding, val callback: AssetTileCallback) : RecyclerView.ViewHolder(binding.root) {
    val tileView = lazy(DispatchLambda(this, 4))
}
