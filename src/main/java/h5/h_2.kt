package h5

/** A snackbar-like bar, as Material serves it. */
typealias h_2 = com.google.android.material.snackbar.BaseTransientBottomBar<*>
