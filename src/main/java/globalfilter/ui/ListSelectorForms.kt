package globalfilter.ui

import com.salesforce.easdk.impl.ui.data.WaveValue
import com.salesforce.easdk.impl.ui.widgets.list.ListSelectorView

// The list selector dialog's parts under the names that its dimension loader uses.

/** The dialog's list (null before its view is made and after it is gone). */
internal val ListSelectorFragment.listView: ListSelectorView? get() = listSelectorView

/** The list widget whose selection a query without results applies (only read while the list is shown). */
internal val ListSelectorFragment.widget: ListSelectorView get() = listSelectorView!!

/** Each label's selected state when the dialog opened. */
internal val ListSelectorFragment.selectedMap: Map<String, Boolean> get() = waveLabelToSelected

/** Hands the value on as the dialog's selection, as a pick does. */
internal fun ListSelectorFragment.applySelection(value: WaveValue) {
    userActionsListener?.notifySelection(listOf(value))
}

/** Shows the loaded values in place of the list's values. */
internal fun ListSelectorFragment.d(values: List<WaveValue>) {
    waveValues = values
    listSelectorView?.updateValues(values)
}

/** The value at [index], or null past the end. */
internal fun <T> List<T>.valueAt(index: Int): T? = getOrNull(index)

internal var WaveValue.selected: Boolean
    get() = isSelected
    set(value) {
        isSelected = value
    }
