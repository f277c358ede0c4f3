/*
 * Suspending callable that emits one null value into the wrapped collector.
 */
package app.collection

import app.picker.CollectorAdapter

class FlowEmitContinuation(
    private val collector: CollectorAdapter
) {
    suspend operator fun invoke() {
        collector.emit(null)
    }
}
