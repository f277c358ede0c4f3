package app.filter2

import app.scripting.Invocable
import app.scripting.JsValue

/**
 * Callback for 'OnRuntimeLensesReady'.
 *
 * A single argument is the result and is passed to [onSuccess]; two arguments carry an error
 * in the second one, which is passed to [onFailure].
 */
class JSResultCallback(private val onSuccess: (result: JsValue) -> Unit, private val onFailure: (errorMsg: Throwable) -> Unit) : Invocable {
    override fun invoke(argsJsValue: Array<Any?>?): Any? {
        // A null array has no count, so it falls to the else branch and is reported as a failure.
        when (argsJsValue?.count()) {
            1 -> try {
                // A non-JsValue argument throws here and is routed to onFailure.
                val successArgs = argsJsValue!![0] as JsValue
                onSuccess(successArgs)
            } catch (error: Throwable) {
                onFailure(error)
            }
            2 -> onFailure(RuntimeException(argsJsValue!![1]!!.toString()))
            else -> onFailure(RuntimeException("Incorrect number of arguments for 'OnRuntimeLensesReady'"))
        }
        // Outcomes are reported only through the callbacks.
        return Unit
    }
}
