package listeners

/** The click listener of list items that carry a payload (a navigation tab's page among them). */
typealias ItemClickListener = explorer.ui.ClickDispatcher
