/*
 * Exercises a V8 runtime built by V8Builder: its JavaScript timers, Java callbacks called from
 * scripts, the routing of script errors and the priority order of work queued for the runtime's
 * thread. onV8 is the shared helper. On the runtime thread it registers a global report function
 * that forwards its arguments to a Kotlin callback, then runs the script. Tests wait with latches
 * for work handed to other threads, and with doWorkWithResult, which blocks until its queued work
 * has run.
 */
package com.salesforce.j2v8inspector.extensions

import android.app.Application
import app.scripting.ExceptionLogger
import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.JavaVoidCallback
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8ScriptExecutionException
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import prioritycoroutine.AnchorView

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class V8BuilderTest {

    private fun onV8(v8: V8, script: String, callback: (Array<Any?>) -> Unit) {
        v8.doWorkWithResult {
            // Each call of report copies its args.length() arguments into a Kotlin array before
            // the callback sees them.
            v8.registerJavaMethod(JavaVoidCallback { _, args ->
                callback(Array(args.length()) { args[it] })
            }, "report")
            v8.executeVoidScriptSafe(script)
        }
    }

    @Test
    fun timersFireWithTheirArgumentsAndClearedOnesDoNot() {
        val v8 = V8Builder().build()
        val fired = Collections.synchronizedList(mutableListOf<Any?>())
        val done = CountDownLatch(1)
        // The cleared timeout never fires. The interval ticks every 2 ms, and on its third tick it
        // clears itself and schedules report with the extra arguments 'ticks' and 3, so the only
        // report expected is ('ticks', 3).
        onV8(v8, """
            var cleared = setTimeout(function() { report('cleared'); }, 5);
            clearTimeout(cleared);
            var ticks = 0;
            var interval = setInterval(function() {
                if (++ticks == 3) { clearInterval(interval); setTimeout(report, 1, 'ticks', ticks); }
            }, 2);
        """) { fired.addAll(it); done.countDown() }

        assertTrue(done.await(5, TimeUnit.SECONDS))
        // The pause after the latch gives a stray 'cleared' timer or an extra interval tick time
        // to report, which would add to fired and fail the comparison.
        Thread.sleep(50)
        assertEquals(listOf<Any?>("ticks", 3), fired)
    }

    @Test
    fun scriptsCallJavaMethodsOnTheRuntimeThreadAndGetTheirResults() {
        val v8 = V8Builder().build()
        val result = v8.doWorkWithResult {
            v8.registerJavaMethod(JavaCallback { _, args -> args.getInteger(0) * 2 }, "twice")
            // twice(20) returns 40 from the Java callback, and adding 2 gives 42.
            v8.executeIntegerScriptSafe("twice(20) + 2")
        }
        assertEquals(42, result)
        // True shows that queued work runs on the thread holding the V8 locker.
        assertTrue(v8.doWorkWithResult { v8.isOnV8LockerThread() })
    }

    @Test
    fun scriptErrorsGoToTheHandlerOrToTheCaller() {
        val handled = mutableListOf<Throwable>()
        val handling = V8Builder(errorHandler = object : V8Builder.V8ExceptionHandler {
            override fun onV8Exception(e: Throwable) = handled.add(e)
        }).build()
        // Calling an undefined function raises a script error. With an error handler set, the
        // error goes to the handler and the call yields null.
        assertNull(handling.doWorkWithResult { handling.executeStringScriptSafe("missing()") })
        assertTrue(handled.single() is V8ScriptExecutionException)

        // V8Runtime's handler logs each error and hands it on.
        val plain = V8Builder(errorHandler = ExceptionLogger()).build()
        try {
            // ExceptionLogger hands the error on, so the exception from the script reaches this
            // caller.
            plain.doWorkWithResult { plain.executeVoidScriptSafe("throw new Error('boom')", "boom.js") }
            fail("an unhandled script error reaches the caller")
        } catch (e: V8ScriptExecutionException) {
            assertTrue(e.message!!.contains("boom"))
        }
    }

    @Test
    fun queuedWorkRunsByPriorityThenInOrder() {
        // A single worker thread means the first queued job holds up every later one.
        val executor = Executors.newSingleThreadScheduledExecutor()
        val v8 = V8Builder(executor).build()
        val blocker = CountDownLatch(1)
        val order = Collections.synchronizedList(mutableListOf<String>())
        // The blocker keeps the thread busy, so the next three jobs queue together and are ordered
        // once it is released.
        v8.doWork { blocker.await() }
        v8.doWork { order.add("normal 1") }
        v8.doWork { order.add("normal 2") }
        // Queued last but with HIGH priority, so it runs ahead of both normal jobs.
        v8.doWork(AnchorView.HIGH) { order.add("high") }
        blocker.countDown()
        // doWorkWithResult returns only after its own job has run behind all the others, so the
        // list is complete when it is checked.
        v8.doWorkWithResult { order.add("last") }
        assertEquals(listOf("high", "normal 1", "normal 2", "last"), order)
    }
}
