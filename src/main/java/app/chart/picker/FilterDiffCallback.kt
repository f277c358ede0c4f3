/*
 * One DiffUtil.Callback serves two kinds of list, a pair of FilterListEvent values or a pair of
 * HomeListItems, fixed by the constructor used. Every method branches on the runtime type of one
 * side and casts the other to the same type, so both sides must match. Filter rows are matched by
 * runtimeName and compared by label, runtimeLabel and isReference. Home items are matched by
 * assetId and assetType, and the header row at headerIndex() is settled before any item fields are
 * read.
 */
package app.chart.picker

import androidx.recyclerview.widget.DiffUtil
import app.filter.FilterListEvent
import com.salesforce.easdk.impl.data.home.HomeFolder
import com.salesforce.easdk.impl.data.home.HomeListItem
import home.list.viewmodel.HomeListItems

class FilterDiffCallback : DiffUtil.Callback {
    /**
     * Held as Any so both list kinds fit; the two constructors are the only writers.
     */
    private val oldData: Any
    private val newData: Any

    constructor(oldData: FilterListEvent, newData: FilterListEvent) {
        this.oldData = oldData
        this.newData = newData
    }

    constructor(oldData: HomeListItems, newData: HomeListItems) {
        this.oldData = oldData
        this.newData = newData
    }

    override fun getOldListSize(): Int {
        return when (oldData) {
            is FilterListEvent -> oldData.count
            else -> (oldData as HomeListItems).count()
        }
    }

    override fun getNewListSize(): Int {
        return when (newData) {
            is FilterListEvent -> newData.count
            else -> (newData as HomeListItems).count()
        }
    }

    /**
     * getOrNull makes an out-of-range position or a missing old item compare as different instead
     * of throwing.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (oldData) {
            is FilterListEvent -> {
                val oldItem = oldData.items.getOrNull(oldItemPosition)
                val newItem = (newData as FilterListEvent).items.getOrNull(newItemPosition)

                oldItem?.run {
                    label == newItem?.label &&
                        runtimeLabel == newItem?.runtimeLabel &&
                        isReference == newItem?.isReference ?: return false
                } ?: return false
            }
            else -> {
                // Header checks come first so the HomeListItem casts below run only on non-header
                // rows: two headers count as equal, a header against an item never does.
                if (bothAreHeaders(oldItemPosition, newItemPosition)) {
                    return true
                }
                if (onlyOneHeader(oldItemPosition, newItemPosition)) {
                    return false
                }

                val oldItem = (oldData as HomeListItems).items[oldItemPosition] as HomeListItem
                val newItem = (newData as HomeListItems).items[newItemPosition] as HomeListItem

                // refreshTime is compared by its time value, so two null times match; iconUrl
                // counts only when both items are HomeFolder.
                return oldItem.title == newItem.title &&
                    oldItem.subTitle == newItem.subTitle &&
                    oldItem.createdBy == newItem.createdBy &&
                    oldItem.refreshTime?.time == newItem.refreshTime?.time &&
                    oldItem.isVisibilityLimited == newItem.isVisibilityLimited &&
                    oldItem.favoriteId == newItem.favoriteId &&
                    if (oldItem is HomeFolder && newItem is HomeFolder) {
                        oldItem.iconUrl == newItem.iconUrl
                    } else true
            }
        }
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (oldData) {
            is FilterListEvent -> {
                val oldItem = oldData.items.getOrNull(oldItemPosition)
                val newItem = (newData as FilterListEvent).items.getOrNull(newItemPosition)

                oldItem != null && newItem != null && oldItem.runtimeName == newItem.runtimeName
            }
            else -> {
                if (bothAreHeaders(oldItemPosition, newItemPosition)) {
                    return true
                }
                if (onlyOneHeader(oldItemPosition, newItemPosition)) {
                    return false
                }

                val oldItem = (oldData as HomeListItems).items[oldItemPosition] as HomeListItem
                val newItem = (newData as HomeListItems).items[newItemPosition] as HomeListItem

                oldItem.assetId == newItem.assetId && oldItem.assetType == newItem.assetType
            }
        }
    }

    /**
     * Home lists get a non-null Unit payload, so DiffUtil reports their changed rows with a
     * payload; filter lists keep the default.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return when (newData) {
            is FilterListEvent -> super.getChangePayload(oldItemPosition, newItemPosition)
            else -> Unit
        }
    }

    /**
     * Casts both sides to HomeListItems, so it is valid only for the home constructor. With old
     * header 0 and new header 1, positions (0, 0) give true xor false = true; a null headerIndex()
     * means that side has no header.
     */
    fun onlyOneHeader(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldIsHeader = (oldData as HomeListItems).headerIndex()?.let { headerPosition ->
            oldItemPosition == headerPosition
        } ?: false
        val newIsHeader = (newData as HomeListItems).headerIndex()?.let { headerPosition ->
            newItemPosition == headerPosition
        } ?: false
        return oldIsHeader xor newIsHeader
    }

    /**
     * True only when both lists have a header and both positions sit on it; a null headerIndex()
     * on either side gives false.
     */
    fun bothAreHeaders(oldItemPosition: Int, newItemPosition: Int): Boolean =
        (oldData as HomeListItems).headerIndex()?.let { oldHeaderPosition ->
            oldItemPosition == oldHeaderPosition && (newData as HomeListItems).headerIndex()?.let { newHeaderPosition ->
                newItemPosition == newHeaderPosition
            } ?: false
        } ?: false
}
