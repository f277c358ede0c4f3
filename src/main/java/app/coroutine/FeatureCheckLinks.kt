@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.PivotBringIntoViewSpec
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.input.InputModeManager

// Compose foundation's specs for scrolling a child into view (Kotlin-internal there), under the
// names FeatureCheckLambda reads them by.

object JsChart {
    /** On TV (leanback) screens: the focused child is kept at a pivot of the viewport. */
    @JvmField
    val FOR_LEANBACK: BringIntoViewSpec = PivotBringIntoViewSpec
}

object PopupDismissListener {
    /** Elsewhere: the child is scrolled only as far as it takes to bring it into view. */
    @JvmField
    val DEFAULT: BringIntoViewSpec = BringIntoViewSpec.DefaultBringIntoViewSpec
}

/** The input mode's number: touch 1, keys 2. */
internal val InputModeManager.mode: Int
    get() = when (inputMode) {
        InputMode.Touch -> 1
        InputMode.Keyboard -> 2
        else -> 0
    }
