/*
 * Module-internal suspending callable that emits one null value into the wrapped collector.
 */
package app.collection

import app.picker.CollectorAdapter

internal class FlowEmitContinuationAlt(
    private val collector: CollectorAdapter
) {
    suspend operator fun invoke() {
        collector.emit(null)
    }
}
