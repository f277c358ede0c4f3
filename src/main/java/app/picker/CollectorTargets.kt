package app.picker

import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec

// The call forms CollectorAdapter uses on the served classes it collects for.

/** Tells the listener the constraints state of [spec]. */
internal fun OnConstraintsStateChangedListener.c(spec: WorkSpec, state: ConstraintsState) =
    onConstraintsStateChanged(spec, state)
