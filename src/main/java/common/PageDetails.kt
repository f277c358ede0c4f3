package common

/** A page of the dashboard's layout, as a navigation tab shows it. */
typealias PageDetails = pages.PageConfig
