package app.jsbridge

/** The javascript value of the mobile delegate's logs, under the name the task dispatcher uses. */
typealias DelegateResultHandler = app.scripting.JsValue
