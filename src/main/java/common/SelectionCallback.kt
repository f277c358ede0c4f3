package common

/** The select-collection list's toggle callback: app.date.DispatchFunction (kind 5 marks a collection picked or not). */
typealias SelectionCallback = app.date.DispatchFunction
