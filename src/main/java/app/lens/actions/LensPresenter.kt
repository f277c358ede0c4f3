package app.lens.actions

import com.salesforce.easdk.impl.analytic.perf.PerfLogger

/** The lens screen's explorer presenter, under the name the lens-created lambdas take it by. */
typealias LensPresenter = LensExplorerPresenter

/** The lens is created (or failed to be), in the member form those lambdas call. */
internal fun LensExplorerPresenter.onLensCreated(perfLogger: PerfLogger, success: Boolean) =
    LensExplorerPresenter.onLensCreated(this, perfLogger, success)
