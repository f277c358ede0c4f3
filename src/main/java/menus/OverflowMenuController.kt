package menus

/** A navigation tab widget's overflow menu holder. */
typealias OverflowMenuController = app.overflow.ChildBindingHolder
