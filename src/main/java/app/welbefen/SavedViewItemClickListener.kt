/*
 * Click listener for one saved-view row, chosen by action: 0 selects the card's view, 1 opens
 * ManageSavedViewFragment for it and any other value deletes it. Every branch reaches the list
 * through the holder's callback owner, which must be a SavedViewListFragment or the cast throws.
 */
package app.welbefen

import android.os.Bundle
import android.view.View

internal class SavedViewItemClickListener(
    private val holder: SwipeRevealListener,
    private val item: CardModel,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val item = item
        val holder = holder
        when (action) {
            0 -> {
                val callback = holder.callback
                val fragment = callback.owner as SavedViewListFragment
                fragment.viewModel.selectSavedView(item.id)
            }

            1 -> {
                val callback = holder.callback
                val bundle =
                    Bundle()
                bundle.putString("ID", item.id)

                // The sheet is shown on the list page's grandparent, so the sheet's own
                // parent-owned viewModel is the one this list uses.
                val host = (callback.owner as SavedViewListFragment).requireParentFragment().requireParentFragment()
                ManageSavedViewFragment.show(host.childFragmentManager, bundle)
            }

            else -> {
                val callback = holder.callback
                val fragment = callback.owner as SavedViewListFragment
                fragment.viewModel.deleteSavedView(item.id)
            }
        }
    }
}
