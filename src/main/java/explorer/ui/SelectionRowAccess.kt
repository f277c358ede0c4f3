package explorer.ui

import selectcollection.CheckableViewHolder

/** The row's position in the adapter, or -1 while it is not bound. */
internal fun CheckableViewHolder.position(): Int = bindingAdapterPosition
