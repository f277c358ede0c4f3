package overflow

/** The overflow list of a navigation tab widget's pages. */
typealias OverflowMenuView = navigation.NavigationOverflowView
