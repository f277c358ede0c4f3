/*
 * Adds helpers to a V8 runtime that run work through a priority job queue and run scripts with
 * error reporting. Runtime services are kept in the V8 data map under string keys and read back by
 * the extension properties, so those keys must be set before the helpers are used. doWork and
 * doWorkWithDeferredResult build a scope from coroutineContext, clamp the priority, and either
 * start a worker at once or hand a lazy one to the PriorityJobManager; doWorkWithResult blocks on
 * that result. The script helpers name each script, register it with the ScriptSourceManager, run
 * it, and route any exception to onException, which decides whether it is swallowed or rethrown.
 */
package com.salesforce.j2v8inspector.extensions

import com.eclipsesource.v8.Releasable
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import java.security.MessageDigest
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledExecutorService
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import prioritycoroutine.AnchorView
import prioritycoroutine.LatchWaitBlock
import prioritycoroutine.PopupDismissListener
import prioritycoroutine.PriorityJobManager

/**
 * Marker searched for by getSourceFromScript; the text after it becomes the script's name.
 */
const val SOURCE_URL_DIRECTIVE = "//# sourceURL="

/**
 * Runs work; an exception is logged and swallowed if the registered handler accepts it, otherwise
 * rethrown unchanged.
 */
fun doAndReport(v8: V8, work: () -> Unit) {
    try {
        work()
    } catch (ex: Exception) {
        if (!v8.onException(ex)) throw ex
    }
}

/**
 * Like doAndReport but passes the result through; a handled exception yields null, so a null
 * return can also mean the work itself returned null.
 */
fun <R> doWithResultAndReport(v8: V8, work: () -> R): R? {
    try {
        return work()
    } catch (ex: Exception) {
        if (!v8.onException(ex)) throw ex
        return null
    }
}

fun V8.doWork(priority: AnchorView = AnchorView.NORMAL, work: () -> Unit) {
    // Reads V8.coroutineContext, so each call gets a fresh SupervisorJob and a failing worker does
    // not cancel the scope of other calls.
    val scopeHolder = CoroutineScope(coroutineContext)
    // Without a manager in the context the call fails before any worker is created.
    val manager = scopeHolder.coroutineContext[PriorityJobManager.KEY]
        ?: throw IllegalArgumentException("Missing PriorityJobManager in coroutineContext of current CoroutineScope")
    // A job never runs above the priority of the job it was started from
    val parentPriority = scopeHolder.coroutineContext[AnchorView.Key]
    // When the parent value compares lower than the requested one, the parent's value is used;
    // with no parent value the request is used as is.
    val launchPriority =
        if (parentPriority != null && parentPriority < priority) parentPriority else priority
    val inDeferralBlock = scopeHolder.coroutineContext[PopupDismissListener.Key] === PopupDismissListener.YES
    // Work nested in a priority job starts at once; otherwise the manager starts it
    val start = if (inDeferralBlock) CoroutineStart.DEFAULT else CoroutineStart.LAZY
    // The worker's context carries the chosen priority and the YES marker, so code reading that
    // context sees it as inside a priority job.
    val workerJob = scopeHolder.launch(
        EmptyCoroutineContext + launchPriority + PopupDismissListener.YES,
        start
    ) { work() }

    if (!inDeferralBlock) {
        // A lazy worker does not run until something starts it, so queuing it here is what lets it
        // run.
        manager.enqueue(workerJob, launchPriority)
    }
}
/**
 * Overload with the priority fixed to NORMAL.
 */
fun V8.doWork(work: () -> Unit) {
    this.doWork(AnchorView.NORMAL, work)
}

/**
 * Same priority and start rules as doWork, but the returned Deferred carries the work's value or
 * exception.
 */
fun <R> V8.doWorkWithDeferredResult(priority: AnchorView = AnchorView.NORMAL, work: () -> R): Deferred<R> {
    val scopeHolder = CoroutineScope(coroutineContext)
    val manager = scopeHolder.coroutineContext[PriorityJobManager.KEY]
        ?: throw IllegalArgumentException("Missing PriorityJobManager in coroutineContext of current CoroutineScope")
    // A job never runs above the priority of the job it was started from
    val parentPriority = scopeHolder.coroutineContext[AnchorView.Key]
    val launchPriority =
        if (parentPriority != null && parentPriority < priority) parentPriority else priority
    val inDeferralBlock = scopeHolder.coroutineContext[PopupDismissListener.Key] === PopupDismissListener.YES
    // Work nested in a priority job starts at once; otherwise the manager starts it
    val start = if (inDeferralBlock) CoroutineStart.DEFAULT else CoroutineStart.LAZY
    val workerJob = scopeHolder.async(
        EmptyCoroutineContext + launchPriority + PopupDismissListener.YES,
        start
    ) { work() }

    // Inside a priority job the worker is already running, so it is returned directly.
    if (inDeferralBlock) {
        return workerJob
    } else {
        // Counted down by the manager's onStarted callback, so LatchWaitBlock can wait until the
        // worker has been started.
        val ready = CountDownLatch(1)
        manager.enqueue(workerJob, launchPriority, onStarted = { ready.countDown() })
        // The caller gets this waiting Deferred rather than the lazy worker itself. Its wait blocks a
        // thread, so it runs on IO: callers blocked in runBlocking on every Default thread left it none.
        return scopeHolder.async(Dispatchers.IO, block = LatchWaitBlock(manager, ready, workerJob))
    }
}

/**
 * Returns the work's value synchronously; a failure inside work is rethrown to the caller.
 */
fun <R> V8.doWorkWithResult(priority: AnchorView = AnchorView.NORMAL, work: () -> R): R {
    // On the locker thread the work runs inline, bypassing the queue and the priority argument.
    if (this.isOnV8LockerThread()) {
        return work()
    } else {
        // Any other thread is blocked until the queued job completes.
        return runBlocking {
            this@doWorkWithResult.doWorkWithDeferredResult(priority, work).await()
        }
    }
}
fun <R> V8.doWorkWithResult(work: () -> R): R {
    return this.doWorkWithResult(AnchorView.NORMAL, work)
}

/**
 * Each typed variant returns null when the handler swallows an exception; otherwise the exception
 * propagates.
 */
fun V8.executeArrayScriptSafe(script: String, uri: String? = null, lineNumber: Int = 0): V8Array? = doWithResultAndReport(this) { runScript(this, script, uri, lineNumber, this::executeArrayScript) }
fun V8.executeBooleanScriptSafe(script: String, uri: String? = null, lineNumber: Int = 0): Boolean? = doWithResultAndReport(this) { runScript(this, script, uri, lineNumber, this::executeBooleanScript) }
fun V8.executeDoubleScriptSafe(script: String, uri: String? = null, lineNumber: Int = 0): Double? = doWithResultAndReport(this) { runScript(this, script, uri, lineNumber, this::executeDoubleScript) }
fun V8.executeIntegerScriptSafe(script: String, uri: String? = null, lineNumber: Int = 0): Int? = doWithResultAndReport(this) { runScript(this, script, uri, lineNumber, this::executeIntegerScript) }
fun V8.executeObjectScriptSafe(script: String, uri: String? = null, lineNumber: Int = 0): V8Object? = doWithResultAndReport(this) { runScript(this, script, uri, lineNumber, this::executeObjectScript) }
fun V8.executeStringScriptSafe(script: String, uri: String? = null, lineNumber: Int = 0): String? = doWithResultAndReport(this) { runScript(this, script, uri, lineNumber, this::executeStringScript) }
fun V8.executeVoidScriptSafe(script: String, uri: String? = null, lineNumber: Int = 0) = doAndReport(this) { runScript(this, script, uri, lineNumber, this::executeVoidScript) }

/**
 * Runs a script of unknown result type and releases the result if it is Releasable, so callers
 * never receive it; a null result or handled exception returns early.
 */
fun V8.executeScriptSafe(script: String, uri: String? = null, lineNumber: Int = 0) {
    val result = doWithResultAndReport(this) { runScript(this, script, uri, lineNumber, this::executeScript) } ?: return
    if (result is Releasable) result.release()
}

/**
 * Uppercase hex of the UTF-8 SHA-256 digest, always 64 characters; runScript uses it as the
 * fallback script name.
 */
val String.sha256: String
    get() = MessageDigest.getInstance("SHA-256").digest(this.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02X".format(it) }

/**
 * Cast without a null check, so reading this before default_executor is set throws.
 */
val V8.executor: ScheduledExecutorService
    get() = this.getData("default_executor") as ScheduledExecutorService

val V8.coDispatcher: CoroutineDispatcher
    get() = this.getData("default_dispatcher") as CoroutineDispatcher

/**
 * Built anew on every read: the dispatcher and job manager come from the data map and the
 * SupervisorJob is new each time.
 */
val V8.coroutineContext: CoroutineContext
    get() = coDispatcher + priorityJobManager + SupervisorJob()

val V8.console: ConsoleExtension
    get() = this.getData("console") as ConsoleExtension

/**
 * Safe cast: null when no manager is stored, and runScript then skips registration.
 */
val V8.scriptSourceManager: ScriptSourceManager?
    get() = this.getData("script_map") as? ScriptSourceManager

/**
 * Null when unset; a stored value of another type would throw.
 */
val V8.referenceTracker: ReferenceTracker?
    get() = this.getData("reference_tracker") as ReferenceTracker?

val V8.exceptionHandler: V8Builder.V8ExceptionHandler?
    get() = this.getData("exception_handler") as? V8Builder.V8ExceptionHandler

/**
 * Passing null removes the handler, after which every script exception is rethrown after logging.
 */
fun V8.setExceptionHandler(handler: V8Builder.V8ExceptionHandler?) {
    this.setData("exception_handler", handler)
}

internal val V8.timeOutInterval: TimeoutInterval
    get() = this.getData("timeout_interval") as TimeoutInterval

internal val V8.priorityJobManager: PriorityJobManager
    get() = this.getData("priority_job_manager") as PriorityJobManager

/**
 * True only on the thread that currently holds this runtime's locker.
 */
fun V8.isOnV8LockerThread(): Boolean = Thread.currentThread() == this.locker.thread

/**
 * Always logs the message and stack trace through the console extension, then reports the
 * exception handled only when a handler exists and returns true.
 */
private fun V8.onException(ex: Exception): Boolean {
    this.console.error(
        """
            ${ex.message}
            ${ex.stackTrace.contentToString()}       
        """.trimIndent()
    )
    return this.exceptionHandler?.onV8Exception(ex) == true
}

/**
 * Returns the trimmed name after the directive, or null if the directive is absent.
 */
private fun getSourceFromScript(script: String): String? {
    val start = script.indexOf(SOURCE_URL_DIRECTIVE)
    if (start == -1) return null
    // At the start, the name ends at the first newline: "//# sourceURL=a.js\ncode" gives a.js.
    // Elsewhere everything after the directive to the end is taken, so "x()\n//# sourceURL=b.js"
    // gives b.js.
    return if (start == 0) {
        script.substring(
            SOURCE_URL_DIRECTIVE.length,
            script.indexOf("\n").let { if (it == -1) script.length else it }
        ).trim()
    } else {
        script.substring(start + SOURCE_URL_DIRECTIVE.length).trim()
    }
}

/**
 * Name precedence is the given uri, then the directive, then the script's hash; the same name is
 * registered and passed to V8 along with lineNumber.
 */
private fun <R> runScript(v8: V8, script: String, sourceUri: String? = null, lineNumber: Int = 0, fullImpl: (script: String, scriptName: String, lineNumber: Int) -> R): R {
    val sourcePrefix = sourceUri ?: getSourceFromScript(script)
        ?: script.sha256
    v8.scriptSourceManager?.addScriptSource(sourcePrefix, script)
    return fullImpl(script, sourcePrefix, lineNumber);
}
