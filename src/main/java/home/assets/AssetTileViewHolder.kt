package home.assets

import app.datefilter.DispatchLambda
import app.ui.binding.AssetTileBinding
import e2.q0_2

class AssetTileViewHolder(val binding: AssetTileBinding, val callback: AssetTileCallback) : q0_2(binding.d) {
    /**
     * Created on first access, then reused for later binds.
     */
    val tileView = lazy(DispatchLambda(this, 4))
}
