package scripting

import app.scripting.V8Runtime

/** Work handed to a script runtime's own thread. */
object ScriptTasks {
    /** Runs block in runtime's context, at normal priority. */
    @JvmStatic
    fun execute(runtime: V8Runtime, block: () -> Unit) = V8Runtime.runInContext(runtime, block)
}
