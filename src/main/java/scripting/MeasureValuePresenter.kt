package scripting

import app.scripting.V8Runtime

/**
 * A block of work that V8Runtime runs on its runtime's thread.
 */
fun interface MeasureValuePresenter {
    fun execute(runtime: V8Runtime)
}
