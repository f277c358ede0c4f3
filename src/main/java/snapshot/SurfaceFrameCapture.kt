package snapshot

import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import android.view.SurfaceView
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Copies the current frame of a [SurfaceView] into a bitmap of its size; the result is null for
 * an unlaid view or a failed copy. The copy reports on a thread of its own, so a caller blocked
 * on the main thread still gets it.
 */
class SurfaceFrameCapture(private val view: SurfaceView, private val completion: Continuation<Any?>?) {
    suspend fun capture(): Bitmap? {
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val thread = HandlerThread("SurfaceFrameCapture").apply { start() }
        try {
            return suspendCancellableCoroutine { cont ->
                PixelCopy.request(view, bitmap, { result ->
                    cont.resume(if (result == PixelCopy.SUCCESS) bitmap else null)
                }, Handler(thread.looper))
            }
        } finally {
            thread.quitSafely()
        }
    }
}
