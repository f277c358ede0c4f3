/*
 * Bundles several unrelated deferred actions into one zero-argument function, choosing by kind
 * which casts to apply to the two untyped payloads and what to return. The caller must pair each
 * kind with payloads of the expected types, since a mismatch fails with a ClassCastException only
 * when the function is invoked.
 */
package app.datefilter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import app.binding.BindingSupport
import app.collection.ItemContainerView
import app.collection.ListCollectionsViewHolder
import app.databinding.ItemContainerBinding
import app.explorer.filter.FilterItemListener as FilterItemView
import app.paging.PagingListAdapter
import app.paging.RefreshReceiver
import app.presets.PresetItem
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeTableDataSource
import com.salesforce.easdk.impl.data.collection.CollectionItem
import com.salesforce.easdk.impl.data.collection.CollectionRepoImpl
import com.salesforce.easdk.impl.ui.collection.view.CollectionAssetsFragment
import com.salesforce.easdk.impl.ui.data.explorer.ExplorerFilterItem

class DeferredActionLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : () -> Any? {

    /**
     * Builds a kind 1 action that reports the given filter item as removed to the view when
     * invoked.
     */
    constructor(view: FilterItemView, item: ExplorerFilterItem, flag: Boolean) : this(1, view, item)

    /**
     * Kinds 0, 1, 4 and 5 run side effects and yield Unit; kinds 2 and 3 return the fetched
     * collection or the inflated binding; any other kind returns the pivot record index only when
     * the holder is a pivot, otherwise an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val listener = (first as PresetListAdapter).onPresetSelected
            val item = second as PresetItem
            listener.invoke(item.presetKey, item.presetValue)
            Unit
        }
        1 -> {
            (first as FilterItemView).onItemRemoved(second as ExplorerFilterItem)
            Unit
        }
        2 -> CollectionRepoImpl.fetchCollection(first as CollectionRepoImpl, second as String)
        3 -> BindingSupport.inflateBinding(
            LayoutInflater.from(first as Context),
            2131558721,
            second as ItemContainerView,
            true,
            null
        ) as ItemContainerBinding
        4 -> {
            (first as Function1<Any?, Any?>).invoke(second as CollectionItem)
            Unit
        }
        5 -> {
            val differ = (first as PagingListAdapter).differ
            if (Log.isLoggable("Paging", Log.DEBUG)) {
                Log.d("Paging", "Refresh signal received", null)
            }
            // The refresh signal is posted only when the differ holds a refresh handle, but the
            // collection view model is refreshed either way.
            val handle = differ.refreshHandle
            if (handle != null) {
                (handle.target as RefreshReceiver).signal.post(true)
            }
            (second as CollectionAssetsFragment).getCollectionViewModel().refresh()
            Unit
        }
        else -> if ((first as ListCollectionsViewHolder).isPivot()) (second as JSRuntimeTableDataSource).getRecordIndexForPivotTable() else emptyList<Any>()
    }
}
