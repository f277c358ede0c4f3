package app.cache

/** The main screen's navigation state, as the drawer-arrow lazy reads it (its context is the source). */
typealias DataProvider = ui.nav.NavigationStateController
