package handlers

/** The click listener shared by several screens (a navigation tab's overflow arrow among them). */
typealias HolderClickListener = app.datefilter.ClickDispatcher
