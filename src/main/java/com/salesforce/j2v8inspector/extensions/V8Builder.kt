/*
 * Creates a configured V8 runtime on the builder's scheduled executor and attaches helper objects
 * to it under the string keys in the companion. build submits buildRuntime to the executor and
 * blocks on the result, so the runtime is created on the executor's thread. That same executor
 * also backs the coroutine dispatcher and the timer extension. enableDebug must be called before
 * build when debugging is wanted, since it sets the context that the debugger setup reads.
 */
package com.salesforce.j2v8inspector.extensions

import kotlinx.coroutines.asCoroutineDispatcher

import prioritycoroutine.PriorityJobManager

import android.content.Context

import com.eclipsesource.v8.V8
import com.salesforce.j2v8inspector.StethoHelper
import com.salesforce.j2v8inspector.V8Debugger
import com.salesforce.j2v8inspector.model.CdpMethod

import java.util.concurrent.Executors.newSingleThreadScheduledExecutor
import java.util.concurrent.ScheduledExecutorService

class V8Builder(
    private val executorService: ScheduledExecutorService = newSingleThreadScheduledExecutor(),
    private val globalAlias: String? = null,
    private val tempDirectory: String? = null,
    private val tag: String = "J2V8",
    private val errorHandler: V8ExceptionHandler? = null,
    private var debugging: Boolean = false,
    private val enableReferenceTracking: Boolean = false,
) {

    /**
     * Assigned only in enableDebug; the debugging path of buildRuntime reads it, and a lateinit
     * read before assignment throws.
     */
    private lateinit var context: Context

    /**
     * Blocks the calling thread until buildRuntime finishes; an exception thrown there surfaces
     * from get wrapped in ExecutionException.
     */
    fun build(): V8 {
        return executorService
            .submit(java.util.concurrent.Callable { buildRuntime(this) })
            .get()
    }

    fun enableDebug(ctx: Context): V8Builder {
        debugging = true
        context = ctx
        return this
    }

    interface V8ExceptionHandler {
        /**
         * Installed on the runtime through setExceptionHandler when one is given to the builder.
         */
        fun onV8Exception(e: Throwable): Boolean
    }

    companion object {
        /**
         * Keys under which buildRuntime stores objects on the runtime with setData.
         */
        const val CONSOLE = "console"
        const val TIMEOUT_INTERVAL = "timeout_interval"
        const val DEFAULT_EXECUTOR = "default_executor"
        const val PRIORITY_JOB_MANAGER = "priority_job_manager"
        const val REFERENCE_TRACKER = "reference_tracker"
        const val SCRIPT_MAP = "script_map"
        const val EXCEPTION_HANDLER = "exception_handler"
        const val DEFAULT_DISPATCHER = "default_dispatcher"

        private fun buildRuntime(builder: V8Builder): V8 {
            val v8 = V8.createV8Runtime(builder.globalAlias, builder.tempDirectory)
                .apply {
                    setData(DEFAULT_EXECUTOR, builder.executorService)
                    setData(DEFAULT_DISPATCHER, builder.executorService.asCoroutineDispatcher())
                    setData(CONSOLE, ConsoleExtension(this, builder.tag))
                    setData(TIMEOUT_INTERVAL, TimeoutInterval(this))
                    setData(PRIORITY_JOB_MANAGER, PriorityJobManager())
                    builder.errorHandler?.let {
                        setExceptionHandler(it)
                    }

                    // The debugger connection, the script source manager and debugger setup happen
                    // only in debugging mode, and reference tracking additionally needs
                    // enableReferenceTracking.
                    if (builder.debugging) {
                        if (builder.enableReferenceTracking) {
                            val referenceTracker = ReferenceTracker()
                            setData(REFERENCE_TRACKER, referenceTracker)
                            addReferenceHandler(referenceTracker)
                        }
                        // Clears the runtime console when the debugger client sends
                        // Console.clearMessages; other methods are ignored.
                        StethoHelper.initializeDebugger(builder.context) { method ->
                            if (method == CdpMethod.Console.clearMessages) {
                                console.clearMessages()
                            }
                        }
                        setData(SCRIPT_MAP, ScriptSourceManager(this))
                        V8Debugger.setupV8Debugger(this)
                    }
                }
            return v8
        }
    }
}
