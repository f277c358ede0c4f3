package snapshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** Draws a laid-out dashboard page into a bitmap of its size (an unlaid page throws). */
object ViewBitmapCapture {
    @JvmStatic
    fun captureDashboardPage(page: View): Bitmap =
        Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888).also { page.draw(Canvas(it)) }
}
