package app.lens.actions

import app.widget.BaseWidgetView
import app.widget.LoadState

/**
 * Runnable chosen by kind. Kind 8 runs when a step's query is about to run: each widget of the
 * step (target, a set) goes back to loading until its result comes.
 */
class CustomCallback(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 8) (target as Set<*>).forEach { (it as BaseWidgetView).state = LoadState.LOADING }
    }
}
