package app.navigation

/** The item view of a navigation bar, as Material serves it. */
typealias NavigationBarItemView = com.google.android.material.navigation.NavigationBarItemView
