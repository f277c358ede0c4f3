/*
 * Binds a body row's prepared styled text into the holder's text view and makes the whole row
 * clickable.
 */
package app.explorer.filter

import android.view.View
import app.datefilter.ClickDispatcher

class BodyViewHolder(itemView: View, val actionListener: FilterListAdapter) : FilterItemViewHolder(itemView) {

    public override fun bind(item: FilterItemRow) {
        item as BodyItem
        val text = item.spannedText
        textView.text = text
        val listener = ClickDispatcher(this, 10)
        itemView.setOnClickListener(listener)
    }
}
