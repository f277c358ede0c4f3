/*
 * Routes a click by action code, casting target to the type that code expects. Code 0 selects an
 * asset row, and code 1 either saves a new saved view or asks before overwriting one with the same
 * title. Code 2 dismisses the manage fragment, and any other code moves a swipe-reveal row to
 * fully open or back to rest.
 */
package app.vallelio

import android.app.AlertDialog
import android.view.View
import app.welbefen.CardModel
import app.welbefen.ManageSavedViewFragment
import app.welbefen.RecordStatsFormatter
import app.welbefen.SavedViewCreateFragment
import app.welbefen.SwipeRevealListener
import app.welbefen.SavedViewPanelFragment
import app.welbefen.SwipeRevealListener.Companion.slideOpenFully
import globalfilter.ui.DialogDismissListener

class ClickHandler(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val viewHolder = target as CustomDateItem
                val position = viewHolder.getBindingAdapterPosition()
                // getBindingAdapterPosition is negative when the holder is no longer bound to the
                // adapter, so such clicks are ignored.
                if (position >= 0) {
                    val adapter = viewHolder.vhCallback.owner as AssetSelectionAdapter
                    // peek reads an already loaded item without triggering a page load, and is
                    // null for a placeholder.
                    val item = adapter.peek(position)
                    if (item != null) {
                        adapter.selectAsset.invoke(item)
                    }
                }
            }

            1 -> {
                val fragment = target as SavedViewCreateFragment
                val checked = fragment.binding.checkBox.isChecked
                val input = fragment.binding.input.text.toString()
                // When the input field is empty, the title comes from a string resource instead.
                val title = if (input == "") fragment.getString(2131952677) else input
                val pageId = fragment.getArguments()?.getString("pageId") ?: ""
                val dashboardState = fragment.getArguments()?.getString("currentDashboardState") ?: ""
                val viewModel = fragment.viewModel
                val iterable = viewModel.welbeFen.value as List<CardModel>?
                var existing: CardModel? = null
                // Finds the first saved card whose title equals the chosen title; a null list
                // counts as no match.
                if (iterable != null) {
                    for (card in iterable) {
                        if (card.title == title) {
                            existing = card
                            break
                        }
                    }
                }

                if (existing == null) {
                    viewModel.saveView(title, pageId, dashboardState, checked)
                    // The panel is dismissed through the manager of the fragment two levels up, so
                    // this fragment must be nested that deep or requireParentFragment throws.
                    val grandfather = fragment.requireParentFragment().requireParentFragment()
                    val manager = grandfather.childFragmentManager
                    SavedViewPanelFragment.dismissSavedViewPanel(manager)
                } else {
                    // On a title clash nothing is saved here: the positive button hands the
                    // matching card and all entered values to RecordStatsFormatter.
                    AlertDialog.Builder(fragment.requireContext(), 2132017656)
                        .setMessage(2131952676)
                        .setPositiveButton(2131952875, RecordStatsFormatter(fragment, existing, title, checked, pageId, dashboardState))
                        .setNegativeButton(2131952607, DialogDismissListener(1))
                        .create()
                        .show()
                }
            }

            2 -> {
                (target as ManageSavedViewFragment).dismiss()
            }

            else -> {
                val listener = target as SwipeRevealListener
                // Any translation above -revealWidth slides the row fully open. With revealWidth
                // 200, a translation of -50 opens it, while -200 resets it.
                if (listener.binding.container.translationX > -listener.revealWidth) {
                    listener.slideOpenFully()
                } else {
                    listener.resetPosition(true)
                }
            }
        }
    }
}
