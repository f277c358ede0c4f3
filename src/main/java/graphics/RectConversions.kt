package graphics

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.toAndroidRect

/** Compose ui's conversions from its geometry to android.graphics. */
object RectConversions {
    fun toAndroidRect(rect: Rect): android.graphics.Rect = rect.toAndroidRect()
}
