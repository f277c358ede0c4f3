/*
 * Provides the JavaScript timer globals setTimeout, setInterval, clearTimeout and clearInterval on
 * a V8 runtime by scheduling callbacks on v8.executor. Each set call takes a fresh id from an
 * incrementing counter. It packs the function and any arguments after the delay into a
 * FunctionMeta, stores that in idToFunctionMap under the id, and returns the id to script.
 * One-shot timeouts remove their own entry and close their handles after running, while intervals
 * stay until cleared. Clearing, by id or through cancelAll, cancels the future, closes the handles
 * and drops the entry.
 */
package com.salesforce.j2v8inspector.extensions

import android.util.Log

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.JavaVoidCallback
import com.eclipsesource.v8.Releasable
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.V8RuntimeException

import java.io.Closeable
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

internal class TimeoutInterval(private val v8: V8) {

    /**
     * Starts at 0 and is incremented before use, so the first id handed out is 1 and ids are not
     * reused within one instance.
     */
    private val uniqueId = AtomicInteger(0)
    /**
     * Live timers keyed by the id returned to script; entries are added by setTimeout or
     * setInterval and removed by runTimeout, clearTimeoutOrInterval or cancelAll.
     */
    val idToFunctionMap = mutableMapOf<Int, FunctionMeta>()

    init {
        // Registered as global functions on the runtime; the callback's array argument is asserted
        // non-null, and the Int id returned becomes the script-visible result of the call.
        v8.registerJavaMethod(JavaCallback { target, array -> invokeSetTimeout(this, target, array!!) }, "setTimeout")
        v8.registerJavaMethod(JavaCallback { target, array -> invokeSetInterval(this, target, array!!) }, "setInterval")
        // One callback serves both clearTimeout and clearInterval
        val clearCallback = JavaVoidCallback { target, array -> invokeClearTimeout(this, target, array!!) }
        v8.registerJavaMethod(clearCallback, "clearTimeout")
        v8.registerJavaMethod(clearCallback, "clearInterval")
    }

    /**
     * Reads the id from the first argument; if that read throws V8RuntimeException, the error goes
     * to the runtime console and nothing is cleared.
     */
    private fun clearTimeoutOrInterval(args: V8Array) {
        val id = try {
            args.getInteger(0)
        } catch (e: V8RuntimeException) {
            v8.console.error("Invalid argument passed to clearTimeoutOrInterval")
            null
        }
        if (id != null) {
            clearTimeoutOrInterval(id)
        }
    }

    /**
     * Unknown or already-finished ids are ignored, so clearing twice, or clearing after a timeout
     * has fired, does nothing.
     */
    private fun clearTimeoutOrInterval(id: Int) {
        idToFunctionMap[id]?.apply {
            cancel()
            idToFunctionMap.remove(id)
        }
    }

    /**
     * Renders the full stack trace of ex into a string for console output.
     */
    private fun getExceptionStackTraceString(ex: Exception): String {
        val sw = StringWriter()
        ex.printStackTrace(PrintWriter(sw))
        return sw.toString()
    }

    /**
     * Copies every argument after the function and delay into a new array passed to the callback
     * on each run, e.g. setTimeout(f, 10, 'a', 'b') gives ['a', 'b'] and two or fewer arguments
     * give an empty array; the array is later closed by FunctionMeta.cancel or runTimeout.
     */
    private fun getExtraParams(args: V8Array): V8Array {
        val extraParams = V8Array(v8)
        if (args.length() > 2) {
            for (i in 2 until args.length()) {
                extraParams.push(args[i])
            }
        }
        return extraParams
    }

    private fun setInterval(args: V8Array): Int {
        val timeoutId = uniqueId.incrementAndGet()
        // The first argument must be a function, otherwise the cast throws ClassCastException.
        val jsFunction = args[0] as V8Function

        // As with setTimeout, a missing delay defaults to 0ms.
        val timeout = if (args.length() == 1) 0L else args.getInteger(1).toLong()

        val extraParams = getExtraParams(args)
        val runnable = Runnable {
            runInterval(jsFunction, this, extraParams, timeoutId, timeout)
        }
        // The first call runs after `timeout` ms. Later calls start `timeout` ms after the previous
        // one ends. The period is kept at 1ms or more, since scheduleWithFixedDelay throws
        // IllegalArgumentException for a period of 0 or less.
        val timeoutFuture = v8.executor.scheduleWithFixedDelay(runnable, timeout, timeout.coerceAtLeast(1L), TimeUnit.MILLISECONDS)
        // Stored under the id so clearInterval can cancel the repeating future and close the
        // function and its arguments.
        idToFunctionMap[timeoutId] = FunctionMeta(timeoutFuture, extraParams, jsFunction)
        return timeoutId
    }

    /**
     * Schedules a single run after the delay, read as an integer, or after 0ms when only the
     * function is passed.
     */
    private fun setTimeout(args: V8Array): Int {
        val timeoutId = uniqueId.incrementAndGet()
        val jsFunction = args[0] as V8Function

        //If no timeout is provided for a timeout call, we use default timeout 0ms.
        val timeout = if (args.length() == 1) 0L else args.getInteger(1).toLong()

        val extraParams = getExtraParams(args)
        val runnable = Runnable {
            runTimeout(jsFunction, this, extraParams, timeoutId, timeout)
        }
        // A delay of 0 runs the task as soon as the executor thread is free.
        val timeoutFuture = v8.executor.schedule(runnable, timeout, TimeUnit.MILLISECONDS)
        idToFunctionMap[timeoutId] = FunctionMeta(timeoutFuture, extraParams, jsFunction)
        return timeoutId
    }

    /**
     * Ids are copied first because clearTimeoutOrInterval removes entries from idToFunctionMap,
     * which would break iteration over its live key set.
     */
    fun cancelAll() {
        val copySet = ArrayList<Int>(idToFunctionMap.size)
        for (id in idToFunctionMap.keys) {
            copySet.add(id)
        }
        copySet.forEach {
            clearTimeoutOrInterval(it)
        }
    }

    /**
     * Owns the scheduled future and the function and argument handles for one timer; cancel
     * releases all three.
     */
    class FunctionMeta(
        val scheduledFuture: ScheduledFuture<*>,
        val paramArray: V8Array,
        val jsFunction: V8Function
    ) {

        /**
         * Cancels the future only if it has not finished, then closes the argument array and the
         * function. If cancelling throws, both handles are still closed before the original
         * exception is rethrown, with any close failure attached as suppressed.
         */
        fun cancel() {
            val closeables = arrayOf<Closeable?>(paramArray, jsFunction)
            try {
                if (!scheduledFuture.isDone()) {
                    scheduledFuture.cancel(true)
                }
            } catch (e: Throwable) {
                // Close everything, keeping close failures as suppressed exceptions
                for (closeable in closeables) {
                    try {
                        closeable?.close()
                    } catch (e1: Throwable) {
                        e.addSuppressed(e1)
                    }
                }
                throw e
            }
            for (closeable in closeables) {
                closeable?.close()
            }
        }
    }

    companion object {

        const val TAG = "TimeoutInterval"

        @JvmStatic
        fun invokeSetTimeout(interval: TimeoutInterval, target: V8Object, array: V8Array): Any {
            return interval.setTimeout(array)
        }

        @JvmStatic
        fun invokeSetInterval(timeoutInterval: TimeoutInterval, target: V8Object, array: V8Array): Any {
            return timeoutInterval.setInterval(array)
        }

        private fun invokeClearTimeout(timeoutInterval: TimeoutInterval, target: V8Object, array: V8Array) {
            timeoutInterval.clearTimeoutOrInterval(array)
        }

        @JvmStatic
        fun runInterval(function: V8Function, interval: TimeoutInterval, params: V8Array, i: Int, timeout: Long) {
            try {
                (function.callSafe(interval.v8, params) as? Releasable)?.release()
            } catch (e: Exception) {
                Log.e(TAG, e.message ?: "Failed to execute function at interval with Id: $i and timeout: $timeout")
            }
        }

        @JvmStatic
        fun runTimeout(function: V8Function, interval: TimeoutInterval, params: V8Array, i: Int, timeout: Long) {
            try {
                (function.call(interval.v8, params) as? Releasable)?.release()
            } catch (e: Exception) {
                interval.v8.console.error(
                    """Failed to execute scheduled timeout with Id: $i and timeout: $timeout. 
                        |${interval.getExceptionStackTraceString(e)}""".trimMargin()
                )
            } finally {
                interval.idToFunctionMap.remove(i)
                function.close()
                params.close()
            }
        }
    }
}
