package explorer.ui

import selectcollection.CheckableViewHolder

/** The row's position in the adapter, or -1 while it is not bound. */
internal fun CheckableViewHolder.position(): Int = bindingAdapterPosition

/** The row's callback: the list's shared callback, which holds the list's adapter. */
internal val CheckableViewHolder.holder: callback.GestureHolder
    get() = callback as callback.GestureHolder

/** The adapter a list callback was made for. */
internal val callback.GestureHolder.adapter: Any?
    get() = owner

/** The item at [position], or null while it is not loaded. */
internal fun selectcollection.SelectionListAdapter.getItemAt(position: Int) = peek(position)
