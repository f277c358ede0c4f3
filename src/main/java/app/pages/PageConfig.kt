package app.pages

/** A page of the dashboard's layout, as the navigation tabs list it. */
typealias PageConfig = pages.PageConfig
