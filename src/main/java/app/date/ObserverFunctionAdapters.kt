package app.date

/**
 * The form in which the screens hand an observer a function whose result is not Unit (a bound
 * function reference, an action handler): the result is dropped, as onChanged drops it.
 */
@Suppress("UNCHECKED_CAST")
fun ObserverFunctionAdapter(kind: Int, function: (Any?) -> Any?): ObserverFunctionAdapter =
    ObserverFunctionAdapter(kind, function as (Any?) -> Unit)
