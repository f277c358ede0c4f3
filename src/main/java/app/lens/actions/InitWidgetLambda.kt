/*
 * Initializes the runtime widget from the lens JSON's "state" node, then reports lens creation
 * with true, and the !! throws if lensJson is null.
 */
package app.lens.actions

import com.salesforce.easdk.impl.analytic.perf.PerfLogger

class InitWidgetLambda(
    val presenter: LensPresenter,
    val logger: PerfLogger
) {

    fun invoke() {
        presenter.runtimeEngine.initWidget(presenter.lensJson!!.path("state"))
        presenter.onLensCreated(logger, true)
    }
}
