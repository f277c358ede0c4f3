/*
 * Holds a row view but cannot bind it: every bind call throws ClassCastException.
 */
package app.explorer.filter

import android.view.View

class PlaceholderViewHolder(itemView: View) : FilterItemViewHolder(itemView) {

    override fun bind(item: FilterItemRow) {
        throw ClassCastException()
    }
}
