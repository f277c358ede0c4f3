package handlers

/** The select-collection screen's event handler: app.explorer.filter.SwitchLambda (kind 20 enables its confirm button). */
typealias FragmentEventHandler = app.explorer.filter.SwitchLambda
