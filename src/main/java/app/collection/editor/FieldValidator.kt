package app.collection.editor

/** Checks a field's text and gives the result for it. */
typealias FieldValidator = (String) -> Any?
