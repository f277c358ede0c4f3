package app.tabs

/** The view of a navigation tab widget, as the widget registry names it. */
typealias TabPagesView = TabPanelView
