package app.runtime

/** A script runtime that evaluates a [script] and returns its result. */
interface ScriptRuntime {
    fun evaluate(script: String): Any?
}
