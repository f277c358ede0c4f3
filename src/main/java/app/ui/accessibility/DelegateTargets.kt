package app.ui.accessibility

import android.view.View
import androidx.preference.PreferenceGroupAdapter
import androidx.preference.defaultItemDelegateOf
import androidx.preference.recyclerViewOf
import androidx.recyclerview.widget.RecyclerView
import b2.x_2
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.internal.NavigationMenuItemView
import com.google.android.material.internal.isCheckable
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.dispatchDismiss
import J4.j

// The call forms ViewAccessibilityDelegate uses on the served classes it is set on.

/** Whether the dialog can be cancelled. */
internal val j.u: Boolean
    get() = disableWindowSizeAnimation

/** Whether the group's child at [index] is shown (not gone). */
internal fun MaterialButtonToggleGroup.c(index: Int): Boolean = getChildAt(index).visibility != View.GONE

internal val NavigationMenuItemView.I: Boolean
    get() = isCheckable(this)

/** The preference list's default item delegate. */
internal val x_2.d get() = defaultItemDelegateOf(this)

/** The preference list. */
internal val x_2.c: RecyclerView get() = recyclerViewOf(this)

/** The holder's position in the whole adapter, or -1. */
internal fun RecyclerView.ViewHolder.b(): Int = absoluteAdapterPosition

internal fun PreferenceGroupAdapter.q(position: Int) = getItem(position)

/** Dismisses the bar for [event] (3: dismissed by the user). */
internal fun BaseTransientBottomBar<*>.a(event: Int) = dispatchDismiss(this, event)
