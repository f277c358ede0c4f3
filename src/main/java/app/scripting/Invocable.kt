package app.scripting

/**
 * A Java function that scripts can call: it gets the call's arguments (script values wrapped as
 * JsValue) and returns the value handed back to the script.
 */
fun interface Invocable {
    operator fun invoke(args: Array<Any?>?): Any?
}
