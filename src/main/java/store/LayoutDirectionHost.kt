package store

/** The name under which the navigation controller clears the dashboards' cache. */
typealias LayoutDirectionHost = q5.DashboardCache
