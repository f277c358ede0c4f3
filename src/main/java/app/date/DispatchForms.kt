package app.date

import app.table.layout.FrozenRowTableLayout
import widget.state.WidgetViewModel

/** The subtotal rows' label text, read once (the table's lazy TabDependencyProvider kind 6). */
internal val FrozenRowTableLayout.lazyEmptyValue
    get() = tabDependency

/** Marks a collection picked or not in the select-collection list. */
internal fun WidgetViewModel.setCollectionSelected(id: String, selected: Boolean) = setSelected(id, selected)
