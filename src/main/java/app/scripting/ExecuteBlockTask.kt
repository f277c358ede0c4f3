package app.scripting

import scripting.MeasureValuePresenter

/**
 * Runs [block] with [runtime] on the runtime's thread, queued (kind 0) or waited for (kind 1).
 */
class ExecuteBlockTask(
    private val block: MeasureValuePresenter,
    private val runtime: V8Runtime,
    private val kind: Int
) : () -> Unit {

    override fun invoke() = block.execute(runtime)
}
