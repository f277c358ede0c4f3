package b2

/** The accessibility delegate of a preference list, as androidx.preference serves it. */
typealias x_2 = androidx.preference.PreferenceRecyclerViewAccessibilityDelegate
