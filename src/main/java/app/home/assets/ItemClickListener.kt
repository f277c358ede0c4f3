/*
 * Handles clicks on a home list row: kind 0 opens an asset context menu for the item, and any
 * other kind hands the item to the adapter's onItemClick.
 */
package app.home.assets

import android.view.View
import androidx.appcompat.view.menu.MenuPopupHelper
import explorer.ui.ExplorerMapper
import com.salesforce.easdk.impl.data.home.HomeListItem

class ItemClickListener(
    private val holder: HomeListViewHolder,
    private val item: HomeListItem,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The popup is anchored on the row's right icon, and the adapter's collection and
                // favorites actions are wired into the menu.
                val parent = holder.binding.rightIcon
                val adapter = holder.callback
                @Suppress("UNCHECKED_CAST")
                val popup = AssetContextMenu(
                    item,
                    adapter.actionAddToCollection as (Any?) -> Unit,
                    ExplorerMapper(23) as (Any?) -> Unit,
                    adapter.actionAddToFavorites as (Any?) -> Unit,
                    adapter.actionRemoveFromFavorites as (Any?) -> Unit
                ).createPopup(parent).popupHelper as MenuPopupHelper
                popup.show()
            }
            else -> holder.callback.onItemClick.invoke(item)
        }
    }
}
