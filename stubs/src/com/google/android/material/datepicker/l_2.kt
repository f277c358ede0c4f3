// Stands in for Material's MaterialCalendar as the app's click listener and accessibility delegate
// reach it: the served library keeps its shown selector (calendarSelector), setSelector and its day
// view (dayFrame) private or package-private.
package com.google.android.material.datepicker

import android.view.View
import androidx.fragment.app.Fragment

open class l_2<S>(@JvmField val w: View) : Fragment() {
    /** The selector shown now. */
    @JvmField
    var p: k_2 = k_2.DAY

    /** Shows the day view for DAY and hides it for YEAR. */
    fun s(selector: k_2) {
        p = selector
        w.visibility = if (selector == k_2.DAY) View.VISIBLE else View.GONE
    }
}
