package transitions

import android.view.View

/** Runs a transition of [TransitionTarget]s, starting from an anchor view. */
interface TransitionController {
    fun start(target: TransitionTarget, anchor: View, animate: Boolean)
}
