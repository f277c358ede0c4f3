package app.handlers

/** A dashboard's global-filter subscriber, bound to its filter context. */
typealias ClickHandler = globalfilter.ui.GlobalFilterCallback
