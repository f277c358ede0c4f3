package app.date

import android.text.Editable
import android.text.TextWatcher
import adapter.SpinnerAdapter2

/**
 * The calendar-type field's watcher: the type whose text the field now shows becomes the
 * fragment's calendar type (the adapter lists CalendarType.values(), so a row's position is the
 * type's ordinal), and the range is applied again. [kind] names the caller.
 */
class DashboardFragmentHost(
    val adapter: SpinnerAdapter2,
    val fragment: RelativeDateFragment,
    val kind: Int,
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val position = adapter.items.indexOfFirst { it.toString() == s?.toString() }
        if (position >= 0) {
            adapter.selectedPosition = position
            fragment.calendarType = position
            fragment.applyRange()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
