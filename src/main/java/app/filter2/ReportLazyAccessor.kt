/*
 * Returns one value of the view model each time it is invoked, picked by field: 0 gives the report
 * id, 1 a value combined from widgetFlow and reportFlow on the dispatcher, and any other number
 * gives the engine's reportEngine.
 */
package app.filter2

import V8.h0_2
import work.constraints.ReportChartTransform

/**
 * Lazily computes values of a [ReportViewModel], selected by [field].
 */
class ReportLazyAccessor(private val viewModel: ReportViewModel,
                         private val field: Int) : () -> Any {
    override fun invoke(): Any {
        with(viewModel) {
            return when (field) {
                0 -> args.reportId
                1 -> androidx.lifecycle.s0_2.b(
                    V8.s0_2.p(h0_2(widgetFlow, reportFlow, ReportChartTransform(this, null)), dispatcher),
                    androidx.lifecycle.s0_2.l(this).c,
                    2
                )
                else -> engine.reportEngine
            }
        }
    }
}
