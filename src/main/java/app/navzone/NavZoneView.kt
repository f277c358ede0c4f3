package app.navzone

/** The overflow list of a navigation tab widget's pages. */
typealias NavZoneView = navigation.NavigationOverflowView
