/*
 * Task that adds or removes one V8 object in the memory manager of rootContext, not of runtime,
 * with the type choosing which; both paths must run on the thread that checkThread accepts.
 */
package app.scripting

import com.eclipsesource.v8.V8Object

/**
 * Type 0 tracks [rootNode] in the memory manager of [rootContext]; any other type stops tracking it.
 */
class V8ReleaseTask(
    private val runtime: V8Runtime,
    private val rootContext: V8Runtime,
    private val rootNode: V8Object,
    private val type: Int
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> {
                // takeUnless already skips a null manager or one whose b is set, so in those cases
                // the task does nothing and throws nothing.
                val manager = rootContext.memoryManager?.takeUnless { it.b }
                if (manager != null) {
                    manager.c.locker.checkThread()
                    if (manager.b) {
                        throw IllegalStateException("Memory manager released")
                    }
                    manager.e.add(rootNode)
                }
            }
            else -> {
                val manager = rootContext.memoryManager?.takeUnless { it.b }
                if (manager != null) {
                    manager.c.locker.checkThread()
                    if (manager.b) {
                        throw IllegalStateException("Memory manager released")
                    }
                    // remove is repeated until it reports false, so no copy of rootNode is left
                    // even if type 0 added it more than once.
                    while (manager.e.remove(rootNode)) {}
                }
            }
        }
    }
}
