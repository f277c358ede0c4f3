package app.scripting

/**
 * Text handed to a script as a plain string, never parsed as JSON on the way.
 */
class JsStringValue(val value: String)
