package app.lens.actions

/** The lens screen's presenter, as the listener of the user's sheet and dialog actions. */
typealias LensUserActionsListener = ExplorerPresenter
