package app.scripting

import com.eclipsesource.v8.V8ScriptExecutionException
import com.salesforce.j2v8inspector.extensions.exceptionHandler

/**
 * Evaluates [script] in [rootContext] under the name [scriptName]. A script error goes to
 * [onError] when there is one, else to the runtime's exception handler, and gives null.
 */
class AnchorView(
    private val runtime: V8Runtime,
    private val rootContext: V8Runtime,
    private val script: String,
    private val scriptName: String?,
    private val onError: Invocable?
) : () -> Any? {

    override fun invoke(): Any? = try {
        rootContext.v8.executeScript(script, scriptName.orEmpty(), 0)
    } catch (e: V8ScriptExecutionException) {
        if (onError != null) onError.invoke(arrayOf(e)) else rootContext.v8.exceptionHandler?.onV8Exception(e)
        null
    }
}
