package androidx.preference

// The preference list delegate keeps its list and its default item delegate package-private: these
// hand them on to the app's accessibility delegate.

/** The list [delegate] is set on. */
fun recyclerViewOf(delegate: PreferenceRecyclerViewAccessibilityDelegate) = delegate.mRecyclerView

/** The delegate [delegate] hands each item's accessibility to first. */
fun defaultItemDelegateOf(delegate: PreferenceRecyclerViewAccessibilityDelegate) = delegate.mDefaultItemDelegate
