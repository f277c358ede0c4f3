package b2

/** The adapter of a preference list, as androidx.preference serves it. */
typealias u_2 = androidx.preference.PreferenceGroupAdapter
