/*
 * Holds one outcome behind a one-count latch. The first call to set, setException or cancel stores
 * the outcome in value and releases every waiting get; any later completion returns false.
 * Listeners added before completion are queued and run once, each on its own executor. Listeners
 * added after completion run at once.
 */
package app.work.future

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * A future completed by hand: with a value, a failure, another future's outcome, or by
 * cancellation, after which [value] holds a [CancelledValue].
 */
class SettableTaskFuture : ListenableFuture<Any?> {
    @Volatile
    @JvmField
    var value: Any? = null

    /**
     * Counts down once, on the first completion. A count of 0 is what isDone and the lock-guarded
     * checks read as done.
     */
    private val done = CountDownLatch(1)
    private val listeners = ArrayList<Pair<Runnable, Executor>>()

    fun set(result: Any?): Boolean = complete(result)

    fun setException(error: Throwable): Boolean = complete(Failure(error))

    /** Completes as [future] does, once it does; false when this one is already done. */
    fun setFuture(future: ListenableFuture<*>): Boolean {
        if (isDone) return false
        // The other future's outcome is copied over on whichever thread completes it. If this
        // future is completed first by another call, the later set, cancel or setException here
        // just returns false.
        future.addListener({
            try {
                set(future.get())
            } catch (e: CancellationException) {
                cancel(false)
            } catch (e: ExecutionException) {
                setException(e.cause ?: e)
            }
        }, Runnable::run)
        return true
    }

    private fun complete(outcome: Any?): Boolean {
        val toRun: List<Pair<Runnable, Executor>>
        synchronized(listeners) {
            // Checking and completing under the same lock that addListener takes means each
            // listener is either queued here or run directly by addListener, never both.
            if (done.count == 0L) return false
            value = outcome
            done.countDown()
            toRun = ArrayList(listeners)
            listeners.clear()
        }
        // Listeners are handed to their executors only after the lock is released, so the lock is
        // not held while they run.
        toRun.forEach { (listener, executor) -> executor.execute(listener) }
        return true
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean = complete(CancelledValue(mayInterruptIfRunning))

    override fun isCancelled(): Boolean = value is CancelledValue

    override fun isDone(): Boolean = done.count == 0L

    override fun get(): Any? {
        done.await()
        return outcome()
    }

    override fun get(timeout: Long, unit: TimeUnit): Any? {
        if (!done.await(timeout, unit)) throw TimeoutException()
        return outcome()
    }

    /**
     * A failure is rethrown wrapped, with its original cause. For example, after
     * setException(IOException), get throws an ExecutionException whose cause is that IOException.
     */
    private fun outcome(): Any? = when (val v = value) {
        is CancelledValue -> throw CancellationException()
        is Failure -> throw ExecutionException(v.cause)
        else -> v
    }

    override fun addListener(listener: Runnable, executor: Executor) {
        synchronized(listeners) {
            if (done.count != 0L) {
                listeners.add(listener to executor)
                return
            }
        }
        executor.execute(listener)
    }

    /**
     * Private, so no value passed to set can be mistaken for a failure.
     */
    private class Failure(val cause: Throwable)
}
