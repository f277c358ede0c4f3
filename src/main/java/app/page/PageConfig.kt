package app.page

/** A page of the dashboard's layout, as a navigation tab hands it on. */
typealias PageConfig = pages.PageConfig
