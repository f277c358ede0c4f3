package elsalor

import app.selection.Action

/** Runs a picked action. */
typealias SelectionHandler = (Action) -> Any?
