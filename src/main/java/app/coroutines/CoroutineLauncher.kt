package app.coroutines

import kotlinx.coroutines.runBlocking
import snapshot.SurfaceFrameCapture
import kotlin.coroutines.CoroutineContext

/** Runs a frame capture to its end on the calling thread and returns its bitmap (or null). */
object CoroutineLauncher {
    @JvmStatic
    fun runBlocking(context: CoroutineContext, capture: SurfaceFrameCapture): Any? =
        runBlocking(context) { capture.capture() }
}
