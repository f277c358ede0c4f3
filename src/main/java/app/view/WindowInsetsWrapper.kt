package app.view

/** androidx.core's window insets, under the name the merged helpers give them. */
typealias WindowInsetsWrapper = androidx.core.view.WindowInsetsCompat
