/*
 * Binds a HeaderItem row by hiding the divider, showing the label in the inherited textView, and
 * sending clickTarget clicks to a ClickDispatcher built with this holder. bind casts its argument,
 * so any row that is not a header throws ClassCastException.
 */
package app.explorer.filter

import com.salesforce.easdk.R

import android.view.View
import app.datefilter.ClickDispatcher

class HeaderViewHolder(itemView: View, val actionListener: FilterListAdapter) : FilterItemViewHolder(itemView) {

    val divider: View = itemView.findViewById<View>(R.id.divider)!!
    val clickTarget: View = itemView.findViewById<View>(R.id.clickTarget)!!

    override fun bind(item: FilterItemRow) {
        val item = item as HeaderItem
        this.divider.visibility = View.GONE
        textView.text = item.label
        clickTarget.setOnClickListener(ClickDispatcher(this, 11))
    }
}
