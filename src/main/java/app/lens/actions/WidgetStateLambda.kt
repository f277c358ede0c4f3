/*
 * Reports lens creation with false and does not touch the runtime widget.
 */
package app.lens.actions

import com.salesforce.easdk.impl.analytic.perf.PerfLogger

class WidgetStateLambda(
    val presenter: LensPresenter,
    val logger: PerfLogger
) {

    fun invoke() {
        presenter.onLensCreated(logger, false)
    }
}
