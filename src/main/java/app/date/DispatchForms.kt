package app.date

import app.table.layout.FrozenRowTableLayout
import widget.state.WidgetViewModel

/** The subtotal rows' label text, read once (the table's lazy TabDependencyProvider kind 6). */
internal val FrozenRowTableLayout.lazyEmptyValue
    get() = tabDependency

/** Marks a collection picked or not in the select-collection list. */
internal fun WidgetViewModel.setCollectionSelected(id: String, selected: Boolean) = setSelected(id, selected)

/** The empty collection's cell, under the helper object the dispatcher calls it through. */
internal fun app.collection.ui.CollectionUtils.CollectionEmptyState(
    collection: com.salesforce.easdk.impl.data.collection.Collection,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) = app.collection.ui.CollectionEmptyState(collection, composer, changed)

/** A collection screen's error text, under the helper object the dispatcher calls it through. */
internal fun app.collection.ui.CollectionUtils.ErrorMessage(
    error: Throwable,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) = app.collection.ui.ErrorMessage(error, composer, changed)
