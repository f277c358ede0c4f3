package app.ui.color

/** The shared kind-numbered helper. */
typealias ColorResources = app.analytics.ColorResources
