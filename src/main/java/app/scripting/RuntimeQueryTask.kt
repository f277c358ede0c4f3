package app.scripting

import V7.a_2
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object

/**
 * V8Runtime's own work on its runtime's thread, by kind: 0 ends the memory scope of [rootContext]
 * (the handles its memory manager keeps are released, less those taken out of it) and begins a new
 * one, 1 puts the runtime's handles under its memory manager, 2 gives a new empty array, 3 a new
 * empty object.
 */
class RuntimeQueryTask(
    private val runtime: V8Runtime,
    private val rootContext: V8Runtime,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            rootContext.memoryManager?.release()
            rootContext.memoryManager = a_2(rootContext.v8)
        }
        1 -> rootContext.memoryManager = rootContext.memory
        2 -> V8Array(runtime.v8)
        else -> V8Object(runtime.v8)
    }
}
