/*
 * Dispatches a view click to one of several behaviours picked by kind. Each branch casts target to
 * the type it needs, so a target of the wrong type fails with ClassCastException at click time.
 * Kinds 0 to 7 have their own branches, and every other kind collapses a toolbar's action view.
 */
package app.ui.binding

import android.os.Message
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import app.action.ActionRunner
import app.bottomnav.BottomNavigationBar
import app.collection.ui2.CollectionViewHolder
import app.collection.ui2.CollectionsAdapter
import app.dialog.AlertController
import app.navigation.NavigationBarItemView
import app.navmenu.NavigationMenuPresenter
import app.tcrm.bindings.ActionViewCollectionAssetsDirections
import app.ui.accessibility.BottomSheetDialogBase
import com.google.android.material.datepicker.k_2
import com.google.android.material.datepicker.l_2
import com.google.android.material.internal.NavigationMenuItemView
import com.salesforce.easdk.impl.data.collection.Collection
import com.salesforce.easdk.impl.ui.collection.view.CollectionsFragment

class ClickListener(@JvmField var target: Any? = null, val kind: Int = 0) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(kind){
            0 -> {
                val holder = target as CollectionViewHolder
                // A negative position such as -1 becomes null through takeIf, so the click is
                // ignored instead of reaching itemAt.
                val position = holder.bindingPosition().takeIf { it >= 0 }
                if (position != null) {
                    val adapter = holder.owner.adapter
                    val collection = adapter.itemAt(position) as Collection?
                    if (collection != null) {
                        // Navigation needs an adapter listener, and that listener must be a
                        // CollectionsFragment, whose nav controller opens the collection's assets
                        // with the fixed source label.
                        val listener = CollectionsAdapter.listenerOf(adapter)
                        if (listener != null) {
                            val fragment = listener as CollectionsFragment
                            fragment.findNavController()
                                .navigate(ActionViewCollectionAssetsDirections(collection.id, "Collections Tab"))
                        }
                    }
                }
            }
            1 -> with(target as BottomSheetDialogBase) {
                if (disableWindowSizeAnimation && isShowing) {
                    // hdrThresholdYAutoEnabled marks that windowCloseOnTouchOutside was already
                    // read, so the attribute lookup runs once and later clicks reuse
                    // closeOnTouchOutsideEnabled.
                    if (!hdrThresholdYAutoEnabled) {
                        val windowSizeAnimationThreshold =
                            context.obtainStyledAttributes(intArrayOf(android.R.attr.windowCloseOnTouchOutside))
                        // An undefined attribute defaults to true, so the dialog cancels unless
                        // the theme turns it off.
                        closeOnTouchOutsideEnabled = windowSizeAnimationThreshold.getBoolean(0, true)
                        windowSizeAnimationThreshold.recycle()
                        hdrThresholdYAutoEnabled = true
                    }
                    if (closeOnTouchOutsideEnabled) {
                        cancel()
                    }
                }
            }
            2 -> with(target as NavigationMenuPresenter) {
                val navigationMenuItemView = view as NavigationMenuItemView
                // updateSuspended stays true across the menu action and the checked item change,
                // and it is cleared before any refresh.
                adapter?.updateSuspended = true
                val menuItemImpl = navigationMenuItemView.itemData
                val menuAction =
                    menu.performItemAction(menuItemImpl, this@with, 0)

                // The menu view refreshes only for a checkable item whose action was handled; a
                // null, non-checkable or unhandled item skips updateMenuView.
                var checkedItemChanged = true
                if (menuItemImpl != null && menuItemImpl.isCheckable && menuAction) {
                    adapter.setCheckedItem(menuItemImpl)
                }   else {
                    checkedItemChanged = false
                }
                adapter?.updateSuspended = false

                if (checkedItemChanged) {
                    updateMenuView(false)
                }
            }
            3 -> with(target as BottomNavigationBar) {
                val item1 = (view as NavigationBarItemView).itemData
                val performItemAction =
                    menu.performItemAction(item1, presenter, 0)

                // An unhandled action still marks the item checked, and item1!! throws if the view
                // has no item data.
                if (!performItemAction) {
                    item1!!.isChecked = true
                }

            }
            4 -> (target as Preference).r(view)
            5 -> with(target as l_2<*>){
                // When p is YEAR, s gets DAY and vice versa; any other p makes no call.
                if (p == k_2.YEAR) {
                    s(k_2.DAY)
                } else if (p == k_2.DAY) {
                    s(k_2.YEAR)
                }
            }
            6 ->
                with(target as AlertController) {
                    // Message.obtain copies the stored button message, so the stored one outlives
                    // sendToTarget and can be sent on every later click. A button without a stored
                    // message sends nothing.
                    val m = when {
                        view === mButtonPositive && mButtonPositiveMessage != null ->
                            Message.obtain(mButtonPositiveMessage)
                        view === mButtonNegative && mButtonNegativeMessage != null ->
                            Message.obtain(mButtonNegativeMessage)
                        view === mButtonNeutral && mButtonNeutralMessage != null ->
                            Message.obtain(mButtonNeutralMessage)
                        else ->
                            null
                    }

                    m?.sendToTarget()

                    // Code 1 with the dialog is sent to mHandler after any button message,
                    // whichever view was clicked.
                    mHandler.obtainMessage(1, mDialog)
                        .sendToTarget()
                }
            7 -> with(target as ActionRunner){
                runAction()
            }
            else-> with(target as Toolbar) { collapseActionView() }
        }
    }
}
