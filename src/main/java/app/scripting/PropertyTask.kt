package app.scripting

import com.eclipsesource.v8.V8Object

/**
 * V8Runtime's global properties, by kind: 0 reads [name], 1 parses [name] as JSON text, 2 clears
 * the global [name].
 */
class PropertyTask(
    private val runtime: V8Runtime,
    private val rootContext: V8Runtime,
    private val name: String,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> rootContext.v8.get(name)
        1 -> (rootContext.v8.get("JSON") as V8Object).use { it.executeJSFunction("parse", name) }
        else -> rootContext.v8.addUndefined(name)
    }
}
