package app.dispatch

import app.selection.SelectionTarget

/**
 * Resolves a flow's dynamic parameter: the values of [field] in the widget, component or state
 * named by the source id, as the source type says (the dashboard's "Get Data from Lens").
 */
typealias ValueTransform = (sourceId: String, field: String, sourceType: SelectionTarget) -> Any?
