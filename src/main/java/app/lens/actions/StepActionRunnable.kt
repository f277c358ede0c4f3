/*
 * Runs one lens runtime step chosen by type: 0 redoes, 1 undoes, and any other value views details
 * of the current widget selection, each storing the returned JSON as the presenter's lensJson.
 */
package app.lens.actions

import com.fasterxml.jackson.databind.node.ArrayNode

class StepActionRunnable(
    val presenter: LensExplorerPresenter,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> presenter.lensJson = presenter.runtimeEngine.redo()
            1 -> presenter.lensJson = presenter.runtimeEngine.undo()
            else -> {
                val widgetPresenter = presenter.widgetPresenter
                // With no widget presenter, lensJson is left unchanged.
                if (widgetPresenter != null) {
                    val node: ArrayNode = widgetPresenter.getSelection()
                    presenter.lensJson = presenter.runtimeEngine.viewDetails(node)
                }
            }
        }
    }
}
