package app.datefilter

import app.scripting.V8Runtime
import scripting.MeasureValuePresenter

/**
 * Work that a [target] hands to a runtime's thread, by [kind]: 12 releases a V8Runtime that is no
 * longer used, its tracked handles first, then the runtime.
 */
class CallbackDispatcher(private val target: Any, private val kind: Int) : MeasureValuePresenter {

    override fun execute(runtime: V8Runtime) {
        val released = target as V8Runtime
        val memory = released.memory
        if (!memory.b) {
            memory.e.toList().forEach { it.close() }
            memory.e.clear()
            memory.b = true
        }
        released.v8.close()
    }
}
