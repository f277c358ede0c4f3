/*
 * Supplies the lazily created values of CollectionViewHolder. Kind 0 gives a string resource, used
 * as the empty-collection text. Other kinds give a GridSpacingDecoration that receives one
 * dimension's pixel size for two of its arguments.
 */
package home.assets

import app.decoration.GridSpacingDecoration

class ViewHolderLazyFactory(private val holder: CollectionViewHolder, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> holder.itemView.context.getString(2131952314)
            else -> {
                val spacing = holder.itemView.resources.getDimensionPixelSize(2131166127)
                GridSpacingDecoration(holder.itemView.context, 1, spacing, spacing, false)
            }
        }
    }
}
