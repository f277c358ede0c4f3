package com.salesforce.j2v8inspector.extensions

import android.util.Log
import com.eclipsesource.v8.JavaVoidCallback
import com.eclipsesource.v8.Releasable
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object

/**
 * The runtime's console object: log, debug, info, warn and error go to the Android log under
 * [tag] and are kept for the inspector until it clears them.
 */
class ConsoleExtension(v8: V8, private val tag: String) {

    val messages = mutableListOf<Pair<Int, String>>()

    init {
        val console = V8Object(v8)
        listOf(
            "log" to Log.INFO, "info" to Log.INFO, "debug" to Log.DEBUG,
            "warn" to Log.WARN, "error" to Log.ERROR
        ).forEach { (name, level) ->
            console.registerJavaMethod(JavaVoidCallback { _, args -> print(level, text(args)) }, name)
        }
        v8.add("console", console)
        console.close()
    }

    fun error(message: String) = print(Log.ERROR, message)

    fun clearMessages() = synchronized(messages) { messages.clear() }

    private fun print(level: Int, message: String) {
        synchronized(messages) { messages.add(level to message) }
        Log.println(level, tag, message)
    }

    private fun text(args: V8Array): String = (0 until args.length()).joinToString(" ") { i ->
        val arg = args[i]
        arg.toString().also { (arg as? Releasable)?.close() }
    }
}
