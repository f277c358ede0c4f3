@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.dispatch

import android.util.Log
import android.view.MotionEvent
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.work.Data
import androidx.work.Logger
import androidx.work.WorkerParameters
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkSpecDao
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import app.lambdas.StringBuilderUtils
import app.work.ConstraintTrackingWorker
import app.work.future.SettableTaskFuture
import com.bugsnag.android.AnrPlugin
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.timepicker.e_2
import kotlinx.coroutines.CoroutineDispatcher
import layout.PrivateMembers
import java.util.UUID
import java.util.concurrent.Executor

// Members that DispatchRunnable calls on its targets, under the names it calls them by; most of
// them the served libraries keep private.

/** Set while a hover-exit event waits to be sent. */
var AndroidComposeView.hoverExitPending: Boolean
    get() = PrivateMembers.field(AndroidComposeView::class.java, "hoverExitReceived").getBoolean(this)
    set(value) = PrivateMembers.field(AndroidComposeView::class.java, "hoverExitReceived").setBoolean(this, value)

/** The last motion event the root view received. */
val AndroidComposeView.lastHoverEvent: MotionEvent?
    get() = PrivateMembers.field(AndroidComposeView::class.java, "previousMotionEvent").get(this) as MotionEvent?

/** Sends [event] through the root view's pointer input. */
fun AndroidComposeView.sendHoverExitEvent(event: MotionEvent) {
    AndroidComposeView::class.java.getDeclaredMethod("sendMotionEvent-8iAsVTc", MotionEvent::class.java)
        .apply { isAccessible = true }
        .invoke(this, event)
}

/** The root view whose semantics the delegate reports. */
val AndroidComposeViewAccessibilityDelegateCompat.layoutOwner: AndroidComposeView get() = view

/** Sends the accessibility events for what changed in the semantics tree since the last check. */
fun AndroidComposeViewAccessibilityDelegateCompat.checkForSemanticsChanges() {
    PrivateMembers.method(AndroidComposeViewAccessibilityDelegateCompat::class.java, "checkForSemanticsChanges").invoke(this)
}

/** Set while a semantics check is queued. */
var AndroidComposeViewAccessibilityDelegateCompat.semanticsCheckPending: Boolean
    get() = PrivateMembers.field(AndroidComposeViewAccessibilityDelegateCompat::class.java, "checkingForSemanticsChanges").getBoolean(this)
    set(value) = PrivateMembers.field(AndroidComposeViewAccessibilityDelegateCompat::class.java, "checkingForSemanticsChanges").setBoolean(this, value)

/** Recomputes the carousel's keylines for its current size. */
fun CarouselLayoutManager.s0() {
    PrivateMembers.method(CarouselLayoutManager::class.java, "refreshKeylineState").invoke(this)
}

/** Starts the ANR plugin's native side (initNativePlugin), as its load posts it. */
fun AnrPlugin.Companion.a(plugin: AnrPlugin) {
    AnrPlugin::class.java.getDeclaredMethod("load\$lambda\$0", AnrPlugin::class.java)
        .apply { isAccessible = true }
        .invoke(null, plugin)
}

fun StringBuilderUtils.concat(a: String, b: String, c: String): String = concatThree(a, b, c)

/** The future that the worker's result is set on. */
val ConstraintTrackingWorker.s: SettableTaskFuture get() = future

/** The lock held while the retry-or-fail choice reads [r]. */
val ConstraintTrackingWorker.q: Any get() = lock

/** Set once the worker's constraints were found unmet. */
val ConstraintTrackingWorker.r: Boolean get() = areConstraintsUnmet

/** The work's id, its input data and the executor it runs on. */
val WorkerParameters.a: UUID get() = id

val WorkerParameters.b: Data get() = inputData

val WorkerParameters.c: Executor get() = backgroundExecutor

/** The values the data holds, by key. */
val Data.a: Map<String, Any?> get() = keyValueMap

val WorkManagerImpl.database: WorkDatabase get() = workDatabase

val WorkManagerImpl.taskExecutor: TaskExecutor get() = workTaskExecutor

val TaskExecutor.dispatcher: CoroutineDispatcher get() = taskCoroutineDispatcher

fun WorkSpecDao.findById(id: String): WorkSpec? = getWorkSpec(id)

fun WorkConstraintsTracker.areAllMet(spec: WorkSpec): Boolean = areAllConstraintsMet(spec)

/** The lowest log level that the logger writes (Log.DEBUG is 3). */
val Logger.minLevel: Int
    get() = if (this is Logger.LogcatLogger) PrivateMembers.field(Logger.LogcatLogger::class.java, "mLoggingLevel").getInt(this) else Log.VERBOSE

/** Lays a time picker's radial view group out again, as its posted update does (updateLayoutParams, protected there). */
fun e_2.f() {
    PrivateMembers.method(Class.forName("com.google.android.material.timepicker.RadialViewGroup"), "updateLayoutParams").invoke(this)
}
