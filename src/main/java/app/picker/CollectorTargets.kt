package app.picker

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.ui.graphics.Color
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec

// The call forms CollectorAdapter uses on the served classes it collects for.

/** Tells the listener the constraints state of [spec]. */
internal fun OnConstraintsStateChangedListener.c(spec: WorkSpec, state: ConstraintsState) =
    onConstraintsStateChanged(spec, state)

/** The colour packed as Compose keeps it. */
internal val Color.a: ULong
    get() = value

/** The alpha of a pressed ripple. */
internal val RippleAlpha.d: Float
    get() = pressedAlpha

/** Adds [element] to the list. */
internal fun <E> MutableList<E>.a(element: E) = add(element)
