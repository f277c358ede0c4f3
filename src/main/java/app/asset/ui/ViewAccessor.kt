/*
 * Returns one child view of an asset tile's binding on each call: kind 0 gives the icon, 1 the
 * label and any other value the background.
 */
package app.asset.ui

import com.salesforce.easdk.impl.ui.base.EAAssetTileView

class ViewAccessor(
  private val view: EAAssetTileView,
  private val kind: Int
) : () -> Any {
  override fun invoke(): Any =
    when (kind) {
      0 -> view.binding.assetIcon
      1 -> view.binding.textViewAssetLabel
      else -> view.binding.assetBackground
    }
}
