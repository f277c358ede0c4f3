package app.home.assets

import com.salesforce.easdk.R

/**
 * The caption texts of a [HomeListViewHolder], read from its context: 0 the app label, 1 the
 * folder label, any other the "created by" format.
 */
internal class RecyclerListViewHolder(
    private val holder: HomeListViewHolder,
    private val index: Int
) : () -> String {
    override fun invoke(): String {
        val context = holder.itemView.context
        return when (index) {
            0 -> context.getString(R.string.home_list_item_app)
            1 -> context.getString(R.string.home_list_item_folder)
            else -> context.getString(R.string.home_list_item_created_by)
        }
    }
}
