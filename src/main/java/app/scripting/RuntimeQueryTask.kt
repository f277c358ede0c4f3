package app.scripting

import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object

/**
 * V8Runtime's own work on its runtime's thread, by kind: 1 puts the runtime's handles under its
 * memory manager, 2 gives a new empty array, 3 a new empty object.
 */
class RuntimeQueryTask(
    private val runtime: V8Runtime,
    private val rootContext: V8Runtime,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        1 -> rootContext.memoryManager = rootContext.memory
        2 -> V8Array(runtime.v8)
        else -> V8Object(runtime.v8)
    }
}
