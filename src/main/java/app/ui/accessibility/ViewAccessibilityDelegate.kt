/*
 * Acts as one AccessibilityDelegateCompat shared by many widgets, where type fixes target's class
 * and what the delegate adds. The types handle a dismissable target, toggle-group button
 * positions, checkable image buttons, navigation items, forwarding to target's d, hint text, an
 * always-dismissable node, action cells reported as buttons, and ViewPager paging. ViewPager
 * paging is tied to any type above 7 in node setup and to type 8 in actions and events. Most
 * branches call super first and then adjust the node.
 */
package app.ui.accessibility

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import b2.u_2
import b2.x_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.datepicker.l_2
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.internal.NavigationMenuItemView
import com.salesforce.easdk.impl.data.table.Cell
import com.salesforce.easdk.impl.data.table.TextCellContent
import J4.j
import androidx.core.view.AccessibilityDelegateCompat as b_2
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat as h_2
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat as i_2

class ViewAccessibilityDelegate(val target: Any, val type: Int) : b_2() {
    override fun onInitializeAccessibilityNodeInfo(host: View, accessibilityNodeInfo: i_2) {
        when (type) {
            0 -> {
                super.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo)
                target as j
                // unwrap exposes the framework node so dismissability can be set on it directly.
                val impl = accessibilityNodeInfo.unwrap()
                // Both branches set dismissability explicitly, so the node never keeps a value
                // from an earlier state of target's u.
                if (target.u) {
                    accessibilityNodeInfo.addAction(AccessibilityNodeInfo.ACTION_DISMISS)
                    impl.setDismissable(true)
                } else {
                    impl.setDismissable(false)
                }
            }
            1 -> {
                super.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo)
                val group = target as MaterialButtonToggleGroup
                // Position of the host among the counted buttons, or -1 when it is not found
                val index = if (host is MaterialButton) {
                    var childIndex = 0
                    var checkCount = 0
                    var position = -1
                    while (childIndex < group.childCount) {
                        if (group.getChildAt(childIndex) === host) {
                            position = checkCount
                            break
                        } else if (group.getChildAt(childIndex) is MaterialButton && group.c(childIndex)) {
                            checkCount++
                        }
                        childIndex++
                    }
                    position
                } else {
                    -1
                }
                // The button is reported as a single-row collection item whose column is that
                // index, selected when it is checked.
                accessibilityNodeInfo.setCollectionItemInfo(
                    h_2.obtain(
                        0,
                        1,
                        index,
                        1,
                        false,
                        (host as MaterialButton).isChecked
                    )
                )
            }
            2 -> {
                super.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo)
                target as CheckableImageButton
                val info = accessibilityNodeInfo.unwrap()
                // The checkable and checked state are copied from the button so that services
                // announce its toggle state.
                info.isCheckable = target.isCheckable
                info.isChecked = target.isChecked
            }
            3 -> {
                super.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo)
                target as NavigationMenuItemView
                accessibilityNodeInfo.unwrap().isCheckable = target.I
            }
            4 -> {
                target as x_2
                val recyclerView = target.d
                // This type does not call super; node setup is handed to target's d instead.
                recyclerView.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo)
                val layoutManager = target.c
                // holder stays -1 when the host is not inside any view holder, and that -1 is then
                // passed on to q.
                var holder = -1
                val rvHolder = layoutManager.findContainingViewHolder(host)
                if (rvHolder != null) {
                    holder = rvHolder.b()
                }
                val accessibilityDelegate = layoutManager.adapter
                // q runs only when target's c reports an adapter of type u_2; any other adapter is
                // skipped.
                if (accessibilityDelegate is u_2) {
                    accessibilityDelegate.q(holder)
                }
            }
            5 -> {
                super.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo)
                target as l_2<*>
                // The hint is one of two string resources, chosen by whether target's w is
                // visible.
                val hint = if (target.w.visibility == View.VISIBLE)
                    target.getString(2131952592)
                else
                    target.getString(2131952590)
                accessibilityNodeInfo.unwrap().hintText = hint
            }
            6 -> {
                super.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo)
                // Type 6 always offers dismiss, whatever the state of the view.
                accessibilityNodeInfo.addAction(AccessibilityNodeInfo.ACTION_DISMISS)
                accessibilityNodeInfo.unwrap().isDismissable = true
            }
            7 -> {
                super.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo)
                target as Cell<*>
                val cellContent = target.cellContent as TextCellContent
                // Cells whose text content has an action are announced as buttons; other cells
                // keep their default class.
                if (cellContent.hasAction) {
                    accessibilityNodeInfo.setClassName("android.widget.Button")
                }
            }
            else -> {
                super.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo)
                target as ViewPager
                accessibilityNodeInfo.setClassName(ViewPager::class.java.name)
                val pagerAdapter = target.adapter
                // A pager with no adapter or a single page is not scrollable. With three pages on
                // the first one, only the forward action is added.
                accessibilityNodeInfo.setScrollable(pagerAdapter != null && pagerAdapter.count > 1)
                if (target.canScrollHorizontally(1)) {
                    accessibilityNodeInfo.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD)
                }
                if (target.canScrollHorizontally(-1)) {
                    accessibilityNodeInfo.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD)
                }
            }
        }
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        return when (type) {
            0 -> {
                // Dismiss is consumed only while target's u is true; otherwise it, like every
                // other action, goes to super.
                if (action == AccessibilityNodeInfo.ACTION_DISMISS) {
                    target as j
                    if (target.u) {
                        target.cancel()
                        return true
                    }
                }
                super.performAccessibilityAction(host, action, args)
            }
            // Every action for type 4 is forwarded to target's d, and its result is returned.
            4 -> (target as x_2).d.performAccessibilityAction(host, action, args)
            6 -> if (action == AccessibilityNodeInfo.ACTION_DISMISS) {
                (target as h5.h_2).a(3)
                true
            } else {
                super.performAccessibilityAction(host, action, args)
            }
            8 -> {
                // super gets the first chance. Paging is tried only when it returns false.
                if (super.performAccessibilityAction(host, action, args)) {
                    true
                } else {
                    target as ViewPager
                    if (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
                        if (target.canScrollHorizontally(1)) {
                            // For example, on page 2 a forward action moves to page 3, but only if
                            // the pager can still scroll that way; otherwise false is returned.
                            target.setCurrentItem(target.currentItem + 1)
                            true
                        } else {
                            false
                        }
                    } else
                        if (action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
                            if (target.canScrollHorizontally(-1)) {
                                target.setCurrentItem(target.currentItem - 1)
                                true
                            } else {
                                false
                            }
                        } else {
                            // Actions other than the two scroll actions are reported as unhandled.
                            false
                        }
                }
            }
            else -> super.performAccessibilityAction(host, action, args)
        }
    }

    override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
        when (type) {
            2 -> {
                super.onInitializeAccessibilityEvent(host, event)
                val target = this.target as CheckableImageButton
                // The event carries the button's checked state so that state changes are spoken.
                event.isChecked = target.isChecked
            }
            8 -> {
                super.onInitializeAccessibilityEvent(host, event)
                event.className = ViewPager::class.java.name
                val target = target as ViewPager
                // A null adapter counts as zero pages, so the event is not scrollable.
                event.isScrollable = (target.adapter?.count ?: 0) > 1
                // On scroll events, a pager on page 1 of 4 reports itemCount 4 with both fromIndex
                // and toIndex at 1.
                if (event.eventType == AccessibilityEvent.TYPE_VIEW_SCROLLED) {
                    target.adapter?.let {
                        event.itemCount = it.count
                        event.fromIndex = target.currentItem
                        event.toIndex = target.currentItem
                    }
                }
            }
            else -> super.onInitializeAccessibilityEvent(host, event)
        }
    }
}
