package app.holders

/** A navigation tab widget's overflow menu holder. */
typealias ChildBindingHolder = app.overflow.ChildBindingHolder
