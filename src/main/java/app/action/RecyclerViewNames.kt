package app.action

import androidx.recyclerview.widget.RecyclerView

/** RecyclerView.addItemDecoration under the shrunk name ActionDispatcher calls. */
internal fun RecyclerView.i(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)
