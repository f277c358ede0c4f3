package ui.nav

/** The dashboard's controller. */
typealias DashboardController = app.dashboard3.DashboardController
