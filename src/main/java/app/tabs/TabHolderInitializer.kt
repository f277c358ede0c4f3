package app.tabs

import com.salesforce.easdk.R

/** A navigation tab holder's lazy values: 0 the overflow tab's label, 1 the overflow tab's side padding. */
class TabHolderInitializer(private val holder: TabViewHolder, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        val resources = holder.itemView.resources
        return when (kind) {
            0 -> resources.getString(R.string.aloha_tab_more)
            else -> resources.getDimensionPixelSize(R.dimen.aloha_tab_min_padding)
        }
    }
}
