package graphics

import androidx.compose.ui.graphics.Color

/** Compose ui's Color constants and SolidColor brush, under the names the compiled-form icons use. */
object ColorValue {
    val black: Color get() = Color.Black
}

typealias SolidColor = androidx.compose.ui.graphics.SolidColor
