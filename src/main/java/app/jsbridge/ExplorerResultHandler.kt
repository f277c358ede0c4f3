package app.jsbridge

/** The holder that an explorer measure-column lookup fills, under the name the task dispatcher uses. */
typealias ExplorerResultHandler = app.scripting.MutableFlag
