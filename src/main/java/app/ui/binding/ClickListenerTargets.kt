package app.ui.binding

import android.view.View
import androidx.paging.PagingDataAdapter
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import app.collection.ui2.CollectionsAdapter

// The call forms ClickListener uses on the served classes it is set on.

/** The holder's position in its adapter, or -1 while it is not bound. */
internal fun RecyclerView.ViewHolder.bindingPosition(): Int = bindingAdapterPosition

/** The list the holder's view is laid out in. */
internal val RecyclerView.ViewHolder.owner: RecyclerView
    get() = itemView.parent as RecyclerView

/** The paged item at [position], without asking the pager to load more. */
internal fun RecyclerView.Adapter<*>?.itemAt(position: Int): Any? = (this as PagingDataAdapter<*, *>).peek(position)

/** The screen the collections list reports its clicks to, if it is still there. */
internal fun CollectionsAdapter.Companion.listenerOf(adapter: RecyclerView.Adapter<*>?): Any? =
    (adapter as CollectionsAdapter).callback

/** A click on the preference's view runs the preference's click. */
internal fun Preference.r(view: View?) = performClick()
