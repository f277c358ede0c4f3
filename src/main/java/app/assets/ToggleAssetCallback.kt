package app.assets

import app.collection.add.SelectableAsset

/** Told when the user checks or unchecks an asset in the add-asset list. */
fun interface ToggleAssetCallback {
    operator fun invoke(asset: SelectableAsset, selected: Boolean)
}
